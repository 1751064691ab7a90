/*
 * Binds a screen rooted in a ConstraintLayout whose IDs form four groups named comment, follow,
 * system and writer, each with a cl_, ic_ and unread view, plus a cl_head container. bind runs
 * thirteen lookups through y0_2.s and throws on the first null. The instance keeps the five
 * containers and four unread texts, while the four icons must exist but are not stored in fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MessageCenterBinding implements ViewBinding {
  @NonNull public final ConstraintLayout clComment;

  @NonNull public final ConstraintLayout clFollow;

  @NonNull public final ConstraintLayout clHead;

  @NonNull public final ConstraintLayout clSystem;

  @NonNull public final ConstraintLayout clWriter;

  @NonNull public final TextView tvCommentUnread;

  @NonNull public final TextView tvFollowUnread;

  @NonNull public final ConstraintLayout rootView;

  @NonNull public final TextView tvSystemUnread;

  @NonNull public final TextView tvWriterUnread;

  /**
   * Parameters follow the field order except that rootView comes first. Nine arguments share two
   * types, so a swapped positional argument still compiles and would bind the wrong view silently.
   */
  public MessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clComment, @NonNull ConstraintLayout clFollow,
      @NonNull ConstraintLayout clHead, @NonNull ConstraintLayout clSystem,
      @NonNull ConstraintLayout clWriter, @NonNull TextView tvCommentUnread,
      @NonNull TextView tvFollowUnread, @NonNull TextView tvSystemUnread,
      @NonNull TextView tvWriterUnread) {
    this.rootView = rootView;
    this.clComment = clComment;
    this.clFollow = clFollow;
    this.clHead = clHead;
    this.clSystem = clSystem;
    this.clWriter = clWriter;
    this.tvCommentUnread = tvCommentUnread;
    this.tvFollowUnread = tvFollowUnread;
    this.tvSystemUnread = tvSystemUnread;
    this.tvWriterUnread = tvWriterUnread;
  }

  @NonNull
  public static MessageCenterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_comment;
      ConstraintLayout clComment = (ConstraintLayout) y0_2.s(id, rootView);
      if (clComment == null) {
        break missingId;
      }

      id = R.id.cl_follow;
      ConstraintLayout clFollow = (ConstraintLayout) y0_2.s(id, rootView);
      if (clFollow == null) {
        break missingId;
      }

      id = R.id.cl_head;
      ConstraintLayout clHead = (ConstraintLayout) y0_2.s(id, rootView);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.cl_system;
      ConstraintLayout clSystem = (ConstraintLayout) y0_2.s(id, rootView);
      if (clSystem == null) {
        break missingId;
      }

      id = R.id.cl_writer;
      ConstraintLayout clWriter = (ConstraintLayout) y0_2.s(id, rootView);
      if (clWriter == null) {
        break missingId;
      }

      // The icon lookups only gate success: a null icon aborts bind like any other missing view,
      // though no field receives the result.
      id = R.id.ic_comment;
      AppCompatImageView icComment = (AppCompatImageView) y0_2.s(id, rootView);
      if (icComment == null) {
        break missingId;
      }

      id = R.id.ic_follow;
      AppCompatImageView icFollow = (AppCompatImageView) y0_2.s(id, rootView);
      if (icFollow == null) {
        break missingId;
      }

      id = R.id.ic_system;
      AppCompatImageView icSystem = (AppCompatImageView) y0_2.s(id, rootView);
      if (icSystem == null) {
        break missingId;
      }

      id = R.id.ic_writer;
      AppCompatImageView icWriter = (AppCompatImageView) y0_2.s(id, rootView);
      if (icWriter == null) {
        break missingId;
      }

      // Unread texts are checked after the icons, so a missing icon is reported ahead of a missing
      // unread text.
      id = R.id.tv_comment_unread;
      TextView tvCommentUnread = (TextView) y0_2.s(id, rootView);
      if (tvCommentUnread == null) {
        break missingId;
      }

      id = R.id.tv_follow_unread;
      TextView tvFollowUnread = (TextView) y0_2.s(id, rootView);
      if (tvFollowUnread == null) {
        break missingId;
      }

      id = R.id.tv_system_unread;
      TextView tvSystemUnread = (TextView) y0_2.s(id, rootView);
      if (tvSystemUnread == null) {
        break missingId;
      }

      id = R.id.tv_writer_unread;
      TextView tvWriterUnread = (TextView) y0_2.s(id, rootView);
      if (tvWriterUnread == null) {
        break missingId;
      }

      return new MessageCenterBinding((ConstraintLayout) rootView, clComment, clFollow, clHead,
          clSystem, clWriter, tvCommentUnread, tvFollowUnread, tvSystemUnread,
          tvWriterUnread);
    }
    // Example: if cl_system is absent, id was set to R.id.cl_system just before its null check, so
    // the exception message ends with that resource name. No later ID is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new  NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
