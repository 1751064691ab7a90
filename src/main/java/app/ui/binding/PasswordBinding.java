/*
 * Binds a password-setting layout rooted at a ConstraintLayout and exposes the completion button,
 * its progress bar, the password field with its container and switch, and two text views. bind
 * looks up nine ids in order, aborts at the first null, and reports that id's resource name in a
 * NullPointerException. The constructor parameters follow the field order. Each field is filled
 * from the lookup of the matching snake_case id, except pwdContainer, which comes from
 * edit_pwd_container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.EventBusHub;
import com.joynovel.app.R;

public final class PasswordBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as ConstraintLayout, so callers get View and ViewGroup methods on it, not Button ones.
   */
  @NonNull
  public final ConstraintLayout btnComplete;

  @NonNull
  public final ProgressBar completeLoadingProgress;

  @NonNull
  public final AppCompatEditText editPwd;

  @NonNull
  public final ConstraintLayout pwdContainer;

  @NonNull
  public final ImageView pwdSwitch;

  @NonNull
  public final TextView setPwdDes;

  @NonNull
  public final TextView setPwdTitle;

  public PasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnComplete, @NonNull ProgressBar completeLoadingProgress,
      @NonNull AppCompatEditText editPwd, @NonNull ConstraintLayout pwdContainer,
      @NonNull ImageView pwdSwitch, @NonNull TextView setPwdDes, @NonNull TextView setPwdTitle) {
    this.rootView = rootView;
    this.btnComplete = btnComplete;
    this.completeLoadingProgress = completeLoadingProgress;
    this.editPwd = editPwd;
    this.pwdContainer = pwdContainer;
    this.pwdSwitch = pwdSwitch;
    this.setPwdDes = setPwdDes;
    this.setPwdTitle = setPwdTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PasswordBinding bind(@NonNull View rootView) {
    // Each id is assigned before its lookup. A break leaves id on the failing view and skips all
    // later lookups, so one call reports at most one missing view.
    int id;
    missingId: {
      id = R.id.btn_complete;
      ConstraintLayout btnComplete = EventBusHub.findView(R.id.btn_complete, rootView);
      if (btnComplete == null) {
        break missingId;
      }

      id = R.id.complete_loading_progress;
      ProgressBar completeLoadingProgress = EventBusHub.findView(R.id.complete_loading_progress, rootView);
      if (completeLoadingProgress == null) {
        break missingId;
      }

      id = R.id.edit_pwd;
      AppCompatEditText editPwd = EventBusHub.findView(R.id.edit_pwd, rootView);
      if (editPwd == null) {
        break missingId;
      }

      id = R.id.edit_pwd_container;
      ConstraintLayout pwdContainer = EventBusHub.findView(R.id.edit_pwd_container, rootView);
      if (pwdContainer == null) {
        break missingId;
      }

      id = R.id.pwd_des;
      TextView pwdDes = EventBusHub.findView(R.id.pwd_des, rootView);
      if (pwdDes == null) {
        break missingId;
      }

      id = R.id.pwd_rules;
      TextView pwdRules = EventBusHub.findView(R.id.pwd_rules, rootView);
      if (pwdRules == null) {
        break missingId;
      }

      id = R.id.pwd_switch;
      ImageView pwdSwitch = EventBusHub.findView(R.id.pwd_switch, rootView);
      if (pwdSwitch == null) {
        break missingId;
      }

      id = R.id.set_pwd_des;
      TextView setPwdDes = EventBusHub.findView(R.id.set_pwd_des, rootView);
      if (setPwdDes == null) {
        break missingId;
      }

      id = R.id.set_pwd_title;
      TextView setPwdTitle = EventBusHub.findView(R.id.set_pwd_title, rootView);
      if (setPwdTitle == null) {
        break missingId;
      }

      // The root cast runs last, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than the missing-view message.
      return new PasswordBinding((ConstraintLayout) rootView, btnComplete, completeLoadingProgress,
          editPwd, pwdContainer, pwdSwitch, setPwdDes, setPwdTitle);
    }
    // Example: with every view present except set_pwd_title, all eight earlier lookups pass, id
    // ends as R.id.set_pwd_title, and the message ends in id/set_pwd_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
