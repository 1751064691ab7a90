/*
 * Binds an email login screen under a CoordinatorLayout root: a continue button, an email input
 * with its container and clear icon, a progress bar, a toolbar and a tip text. bind checks nine
 * ids in order and throws with the resource name of the first one whose result is null. The root
 * object is stored twice, in rootView and in contentRoot. Three extra getters expose the input and
 * the continue button under other names.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class LoginEmailBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout btnContinue;

  @NonNull
  public final ImageView clearText;

  @NonNull
  public final AutoCompleteEditText editEmail;

  @NonNull
  public final ConstraintLayout editEmailContainer;

  @NonNull
  public final ProgressBar loginLoadingProgress;

  /**
   * When built by bind, this is the same object as rootView, not a separate child view.
   */
  @NonNull
  public final CoordinatorLayout contentRoot;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvEmailNotBindTips;

  /**
   * bind passes its root for both rootView and contentRoot; other callers may pass different
   * objects, and the constructor does not check them.
   */
  public LoginEmailBinding(@NonNull CoordinatorLayout rootView, @NonNull ConstraintLayout btnContinue,
      @NonNull ImageView clearText, @NonNull AutoCompleteEditText editEmail, @NonNull ConstraintLayout editEmailContainer,
      @NonNull ProgressBar loginLoadingProgress, @NonNull CoordinatorLayout contentRoot, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvEmailNotBindTips) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.clearText = clearText;
    this.editEmail = editEmail;
    this.editEmailContainer = editEmailContainer;
    this.loginLoadingProgress = loginLoadingProgress;
    this.contentRoot = contentRoot;
    this.toolbar = toolbar;
    this.tvEmailNotBindTips = tvEmailNotBindTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * login_title and topPanel must both be present for success, but neither reaches the
   * constructor, so removing either id makes bind throw.
   */
  @NonNull
  public static LoginEmailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.btn_continue;
      ConstraintLayout btnContinue = (ConstraintLayout) y0_2.s(id, rootView);
      if(btnContinue == null) {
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

      id = R.id.login_loading_progress;
      ProgressBar loginLoadingProgress = (ProgressBar) y0_2.s(id, rootView);
      if(loginLoadingProgress == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = (TextView) y0_2.s(id, rootView);
      if(loginTitle == null) {
        break missingId;
      }

      // The cast sits between checks, so a root that is not a CoordinatorLayout throws
      // ClassCastException here. That happens after login_title has passed but before toolbar,
      // topPanel and the tip text are checked.
      CoordinatorLayout contentRoot = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if(toolbar == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if(topPanel == null) {
        break missingId;
      }

      id = R.id.tv_email_not_bind_tips;
      AppCompatTextView tvEmailNotBindTips = (AppCompatTextView) y0_2.s(id, rootView);
      if(tvEmailNotBindTips == null) {
        break missingId;
      }

      // contentRoot fills both the first and the seventh argument, which is why rootView and
      // contentRoot refer to one object.
      return new LoginEmailBinding(contentRoot, btnContinue, clearText, editEmail,
          editEmailContainer, loginLoadingProgress, contentRoot, toolbar, tvEmailNotBindTips);
    }
    // For example, if everything through topPanel is found but tv_email_not_bind_tips is not, id
    // holds that tip's id and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // Names the login dispatchers read.
  @NonNull public AutoCompleteEditText getLoginEmailInput() { return editEmail; }
  /**
   * This getter and the one above return the same editEmail instance, so text or listeners set
   * through either one show up through the other.
   */
  @NonNull public AutoCompleteEditText getEmailInput() { return editEmail; }
  /**
   * Returns btnContinue, which bind fills from btn_continue.
   */
  @NonNull public ConstraintLayout getLoginEmailNext() { return btnContinue; }
}
