/*
 * Wraps a dialog layout rooted in a ConstraintLayout, holding two image views and three text views
 * found beneath it. bind checks five ids in order, casts each result of y0_2.s to its widget type,
 * and passes all five with the cast root to the constructor. A null result stops the sequence at
 * that id, and its resource name goes into the NullPointerException. getRoot is declared to return
 * ConstraintLayout, so callers get the typed root without a cast.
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

public final class ImageActionDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dialogCancel;

  @NonNull
  public final TextView dialogCheck;

  @NonNull
  public final AppCompatImageView userActionCover;

  @NonNull
  public final TextView userActionDesc;

  @NonNull
  public final TextView userActionTitle;

  public ImageActionDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dialogCancel, @NonNull TextView dialogCheck,
      @NonNull AppCompatImageView userActionCover, @NonNull TextView userActionDesc,
      @NonNull TextView userActionTitle) {
    this.rootView = rootView;
    this.dialogCancel = dialogCancel;
    this.dialogCheck = dialogCheck;
    this.userActionCover = userActionCover;
    this.userActionDesc = userActionDesc;
    this.userActionTitle = userActionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageActionDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Id names and field names differ here: dialog_action_cancel fills dialogCancel and
      // dialog_action_check fills dialogCheck, so searching by one name finds only one side.
      id = R.id.dialog_action_cancel;
      AppCompatImageView dialogActionCancel = (AppCompatImageView) y0_2.s(id, rootView);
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

      return new ImageActionDialogBinding((ConstraintLayout) rootView, dialogActionCancel,
          dialogActionCheck, userActionCover, userActionDesc, userActionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
