/*
 * Holds typed references to the views of an email-binding screen layout, so callers need not look
 * each one up by ID. The static bind method checks for each required child ID under a given root
 * in a fixed order. It throws on the first ID that is absent and otherwise builds the instance,
 * whose getRoot returns the root it was given. All fields are final and set once in the
 * constructor, so one instance stays tied to one view tree.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BindEmailBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout btnSendCode;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AppCompatEditText editEmail;

  @NonNull
  public final ProgressBar emailLoadingProgress;

  /**
   * currentEmail is filled from the view with ID email_suffix, not from an ID that matches its
   * name.
   */
  @NonNull
  public final TextView currentEmail;

  @NonNull
  public final TextView sendStatus;

  public BindEmailBinding2(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnSendCode, @NonNull ImageView clearText,
      @NonNull AppCompatEditText editEmail, @NonNull ProgressBar emailLoadingProgress,
      @NonNull TextView currentEmail, @NonNull TextView sendStatus) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.emailLoadingProgress = emailLoadingProgress;
    this.currentEmail = currentEmail;
    this.sendStatus = sendStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns only when all nine IDs are found. Three of them (bind_email_des, bind_email_title,
   * edit_email_container) must be present even though no field keeps them, so removing any of them
   * from the layout makes bind throw.
   */
  @NonNull
  public static BindEmailBinding2 bind(@NonNull View rootView) {
    // Holds the ID being checked, so after a break it still names the view that was missing; for
    // example, if edit_email is absent, id equals R.id.edit_email when control reaches the throw.
    int id;
    missingId: {
      id = R.id.bind_email_des;
      TextView bindEmailDes = (TextView) y0_2.s(id, rootView);
      if (bindEmailDes == null) {
        break missingId;
      }

      id = R.id.bind_email_title;
      TextView bindEmailTitle = (TextView) y0_2.s(id, rootView);
      if (bindEmailTitle == null) {
        break missingId;
      }

      id = R.id.btn_send_code;
      ConstraintLayout btnSendCode = (ConstraintLayout) y0_2.s(id, rootView);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.clear_text;
      ImageView clearText = (ImageView) y0_2.s(id, rootView);
      if (clearText == null) {
        break missingId;
      }

      id = R.id.edit_email;
      AppCompatEditText editEmail = (AppCompatEditText) y0_2.s(id, rootView);
      if (editEmail == null) {
        break missingId;
      }

      id = R.id.edit_email_container;
      LinearLayout editEmailContainer = (LinearLayout) y0_2.s(id, rootView);
      if (editEmailContainer == null) {
        break missingId;
      }

      id = R.id.email_loading_progress;
      ProgressBar emailLoadingProgress = (ProgressBar) y0_2.s(id, rootView);
      if (emailLoadingProgress == null) {
        break missingId;
      }

      id = R.id.email_suffix;
      TextView currentEmail = (TextView) y0_2.s(id, rootView);
      if (currentEmail == null) {
        break missingId;
      }

      id = R.id.send_status;
      TextView sendStatus = (TextView) y0_2.s(id, rootView);
      if (sendStatus == null) {
        break missingId;
      }

      // The root itself is cast to ConstraintLayout, so a layout with another root type fails here
      // with a ClassCastException even after every ID has been found.
      return new BindEmailBinding2((ConstraintLayout) rootView, btnSendCode, clearText, editEmail,
          emailLoadingProgress, currentEmail, sendStatus);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
