/*
 * Wraps a comment summary layout whose root is a ConstraintLayout, and keeps only that root as a
 * field. bind requires five ids to yield non-null views of the expected types before it returns.
 * It reports the first missing one by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DetailCommentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public DetailCommentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book_detail_comment_all;
      LinearLayoutCompat booksDetailCommentAll = (LinearLayoutCompat) y0_2.s(id, rootView);
      if (booksDetailCommentAll == null) {
        break missingId;
      }

      id = R.id.detail_comment_all;
      TextView detailCommentAll = (TextView) y0_2.s(id, rootView);
      if (detailCommentAll == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score;
      TextView detailCommentBookScore = (TextView) y0_2.s(id, rootView);
      if (detailCommentBookScore == null) {
        break missingId;
      }

      id = R.id.detail_comment_book_score_unit;
      TextView detailCommentBookScoreUnit = (TextView) y0_2.s(id, rootView);
      if (detailCommentBookScoreUnit == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout before the last id is checked. A root of another type
      // therefore throws ClassCastException even when detail_comment_peoples is also missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.detail_comment_peoples;
      AppCompatTextView detailCommentPeoples = (AppCompatTextView) y0_2.s(id, rootView);
      if (detailCommentPeoples == null) {
        break missingId;
      }

      // The five views checked above are not passed on, so their checks only decide whether bind
      // returns or throws.
      return new DetailCommentBinding(rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
