/*
 * Binds a comment-editing layout held in a ScrollView: a chapter content text view, a center
 * frame, close and submit controls, a count text, the input field and a ScoreView. bind looks up
 * the seven required IDs in order via y0_2.s and stops at the first null. On a null it throws with
 * that view's resource name; otherwise it builds the binding around the root cast to ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.bookdetail.ScoreView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class CommentEditBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * Filled from chapters_paragraph_content, whose ID differs from the field name.
   */
  @NonNull
  public final TextView chaptersContent;

  /**
   * Filled from the view with ID comment_center_view.
   */
  @NonNull
  public final FrameLayout commentCenter;

  @NonNull
  public final AppCompatImageView commentEditClose;

  @NonNull
  public final TextView commentEditCount;

  @NonNull
  public final EditText commentEditInput;

  @NonNull
  public final TextView commentEditSubmit;

  @NonNull
  public final ScoreView scoreView;

  /**
   * Stores references as given; nothing checks that they belong to the same tree as rootView.
   */
  public CommentEditBinding(@NonNull ScrollView rootView, @NonNull TextView chaptersContent,
      @NonNull FrameLayout commentCenter, @NonNull AppCompatImageView commentEditClose,
      @NonNull TextView commentEditCount, @NonNull EditText commentEditInput,
      @NonNull TextView commentEditSubmit, @NonNull ScoreView scoreView) {
    this.rootView = rootView;
    this.chaptersContent = chaptersContent;
    this.commentCenter = commentCenter;
    this.commentEditClose = commentEditClose;
    this.commentEditCount = commentEditCount;
    this.commentEditInput = commentEditInput;
    this.commentEditSubmit = commentEditSubmit;
    this.scoreView = scoreView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentEditBinding bind(@NonNull View rootView) {
    // Tracks the ID being resolved: if comment_edit_input is missing, the four lookups before it
    // succeed, id becomes R.id.comment_edit_input and the break reports it.
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      id = R.id.chapters_paragraph_content;
      TextView chaptersContent = (TextView) y0_2.s(R.id.chapters_paragraph_content, rootView);
      if (chaptersContent == null) {
        break missingId;
      }

      id = R.id.comment_center_view;
      FrameLayout commentCenter = (FrameLayout) y0_2.s(R.id.comment_center_view, rootView);
      if (commentCenter == null) {
        break missingId;
      }

      id = R.id.comment_edit_close;
      AppCompatImageView commentEditClose = (AppCompatImageView) y0_2.s(R.id.comment_edit_close, rootView);
      if (commentEditClose == null) {
        break missingId;
      }

      id = R.id.comment_edit_count;
      TextView commentEditCount = (TextView) y0_2.s(R.id.comment_edit_count, rootView);
      if (commentEditCount == null) {
        break missingId;
      }

      id = R.id.comment_edit_input;
      EditText commentEditInput = (EditText) y0_2.s(R.id.comment_edit_input, rootView);
      if (commentEditInput == null) {
        break missingId;
      }

      id = R.id.comment_edit_submit;
      TextView commentEditSubmit = (TextView) y0_2.s(R.id.comment_edit_submit, rootView);
      if (commentEditSubmit == null) {
        break missingId;
      }

      id = R.id.score_view;
      // A view of another type at score_view throws ClassCastException rather than the
      // missing-view error.
      ScoreView scoreView = (ScoreView) y0_2.s(R.id.score_view, rootView);
      if (scoreView == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned non-null; the root must be a ScrollView or
      // this cast throws.
      return new CommentEditBinding((ScrollView) rootView, chaptersContent, commentCenter,
          commentEditClose, commentEditCount, commentEditInput, commentEditSubmit, scoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
