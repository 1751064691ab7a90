/*
 * Holds typed references to the views of a layout whose root is a FrameLayout, read through public
 * final fields. The static bind method passes each required ID with the root view to y0_2.s and
 * casts each result. It returns a filled instance only if every result is non-null, and throws
 * otherwise; getRoot hands back the same root that was passed in.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DialogActionBinding implements ViewBinding {
  @NonNull public final TextView dialogActionCancel;

  @NonNull public final TextView dialogActionCheck;

  @NonNull public final FrameLayout content;

  @NonNull public final AppCompatImageView userCover;

  @NonNull public final TextView userDesc;

  @NonNull public final TextView userTitle;

  /**
   * rootView and content are the same object, because bind passes the root for both arguments.
   */
  @NonNull public final FrameLayout rootView;

  public DialogActionBinding(@NonNull FrameLayout rootView,
      @NonNull TextView dialogActionCancel, @NonNull TextView dialogActionCheck,
      @NonNull FrameLayout content, @NonNull AppCompatImageView userCover,
      @NonNull TextView userDesc, @NonNull TextView userTitle) {
    this.rootView = rootView;
    this.dialogActionCancel = dialogActionCancel;
    this.dialogActionCheck = dialogActionCheck;
    this.content = content;
    this.userCover = userCover;
    this.userDesc = userDesc;
    this.userTitle = userTitle;
  }

  @NonNull
  public static DialogActionBinding bind(@NonNull View rootView) {
    int id;
    // Any null result breaks out of this labeled block to the error path. id always holds the last
    // ID tried, so the message names the first missing view.
    missingId: {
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

      // The root itself serves as content. This cast throws ClassCastException, before any later
      // lookup, if the root is not a FrameLayout.
      FrameLayout content = (FrameLayout) rootView;

      id = R.id.user_action_cover;
      AppCompatImageView userCover = (AppCompatImageView) y0_2.s(id, rootView);
      if (userCover == null) {
        break missingId;
      }

      id = R.id.user_action_desc;
      TextView userDesc = (TextView) y0_2.s(id, rootView);
      if (userDesc == null) {
        break missingId;
      }

      id = R.id.user_action_title;
      TextView userTitle = (TextView) y0_2.s(id, rootView);
      if (userTitle == null) {
        break missingId;
      }

      return new DialogActionBinding((FrameLayout) rootView, dialogActionCancel, dialogActionCheck,
          content, userCover, userDesc, userTitle);
    }
    // Example: if user_action_title is the only lookup returning null, id still holds
    // R.id.user_action_title and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new  NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
