/*
 * Wraps an action dialog whose root is a CardView, exposing two text actions, a cover image, and
 * title and description text. bind checks five ids in order and builds the binding only when each
 * result of y0_2.s, cast to its widget type, is non-null. The first null is reported by resource
 * name in a NullPointerException. getRoot returns CardView rather than View, so callers get the
 * typed root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class TextActionDialogBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final TextView dialogActionCancel;

  @NonNull
  public final TextView dialogActionCheck;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  public TextActionDialogBinding(@NonNull CardView rootView, @NonNull TextView dialogActionCancel,
      @NonNull TextView dialogActionCheck, @NonNull AppCompatImageView userActionCover,
      @NonNull TextView userActionDesc, @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image action dialog uses the same id constants, but here dialog_action_cancel must be
      // a TextView. A layout holding an AppCompatImageView under that id would throw
      // ClassCastException at this cast.
      id = R.id.dialog_action_cancel;
      TextView dialogActionCancel = (TextView) y0_2.s(id, rootView);
      if (dialogActionCancel == null) {
        break missingId;
      }

      id = R.id.dialog_action_check;
      TextView dialogActionCheck = (TextView) y0_2.s(id, rootView);
      if (dialogActionCheck == null) {
        break missingId;
      }

      id = R.id.user_action_cover;
      AppCompatImageView userActionCover = (AppCompatImageView) y0_2.s(id, rootView);
      if (userActionCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userActionDesc = (TextView) y0_2.s(id, rootView);
      if (userActionDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userActionTitle = (TextView) y0_2.s(id, rootView);
      if (userActionTitle == null) {
        break missingId;
      }

      // The root is cast to CardView last, after all five lookups succeed, so a missing child is
      // reported before a wrong root type is.
      return new TextActionDialogBinding((CardView) rootView, dialogActionCancel,
          dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
