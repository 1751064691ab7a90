/*
 * Gives typed access to an email-binding form under a ConstraintLayout root: a description text,
 * an email input with its container and clear icon, a send-code button, a loading ProgressBar and
 * a status text. bind checks eight ids in order and throws with the resource name of the first one
 * whose result is null. Only after all eight pass does it build the binding. Seven of those views
 * are stored; the title is required but not kept.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BindEmailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView bindEmailDes;

  /**
   * The field name and the layout id differ here: this field is filled from btn_send_code, so
   * search by that id when editing the layout.
   */
  @NonNull
  public final ConstraintLayout sendCodeButton;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  @NonNull
  public final TextView sendStatus;

  /**
   * bindEmailDes and sendStatus are both TextView, and the two ConstraintLayout parameters sit
   * next to other views, so swapped positional arguments still compile; bind passes them in
   * declaration order.
   */
  public BindEmailBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bindEmailDes,
      @NonNull ConstraintLayout sendCodeButton, @NonNull ImageView clearText, @NonNull AutoCompleteEditText editEmail,
      @NonNull ConstraintLayout editEmailContainer, @NonNull ProgressBar emailLoadingProgress, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.bindEmailDes = bindEmailDes;
    this.sendCodeButton = sendCodeButton;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.emailLoadingProgress = emailLoadingProgress;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Views are checked in the same order as the constructor parameters, with bind_email_title added
   * second, so a layout missing several ids reports only the earliest in this order.
   */
  @NonNull
  public static BindEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = (TextView) y0_2.s(id, rootView);
      if(bindEmailDes == null) {
        break missingId;
      }

      // bind_email_title must be present for bind to succeed, yet the constructor never receives
      // it; callers can reach it only by searching the root themselves.
      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) y0_2.s(id, rootView);
      if(bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout sendCodeButton = (ConstraintLayout) y0_2.s(id, rootView);
      if(sendCodeButton == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) y0_2.s(id, rootView);
      if(clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AutoCompleteEditText editEmail = (AutoCompleteEditText) y0_2.s(id, rootView);
      if(editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      ConstraintLayout editEmailContainer = (ConstraintLayout) y0_2.s(id, rootView);
      if(editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) y0_2.s(id, rootView);
      if(emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) y0_2.s(id, rootView);
      if(sendStatus == null) {
        break missingId;
      }

      // The root is cast only after all eight checks pass, so a root of another type throws
      // ClassCastException here instead of the missing-id exception.
      return new BindEmailBinding((ConstraintLayout) rootView, bindEmailDes, sendCodeButton, clearText,
          editEmail, editEmailContainer, emailLoadingProgress, sendStatus);
    }
    // For example, if every view up to edit_email is found but edit_email_container is not, id
    // holds that container's id and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
