/*
 * Binds a login layout rooted in a ConstraintLayout. bind checks five ids in order with y0_2.s,
 * throws a NullPointerException naming the first whose result is null, and otherwise passes all
 * five views to the constructor. getRoot returns the root given to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader_group.widgets.TailorView;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class LoginBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared only as View, so no widget-specific methods are available through this field.
   */
  @NonNull
  public final View loginBg;

  @NonNull
  public final TextView loginBtn;

  @NonNull
  public final TextView loginFacebookBtn;

  @NonNull
  public final TailorView loginMarkBg;

  @NonNull
  public final TextView loginTitle;

  /**
   * Three parameters share the TextView type, so the argument order in bind alone ties each of
   * them to its field; a swap there would still compile.
   */
  public LoginBinding2(@NonNull ConstraintLayout rootView, @NonNull View loginBg,
      @NonNull TextView loginBtn, @NonNull TextView loginFacebookBtn,
      @NonNull TailorView loginMarkBg, @NonNull TextView loginTitle) {
    this.rootView = rootView;
    this.loginBg = loginBg;
    this.loginBtn = loginBtn;
    this.loginFacebookBtn = loginFacebookBtn;
    this.loginMarkBg = loginMarkBg;
    this.loginTitle = loginTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so it names the missing one on failure.
    int id;
    missingId: {
      // Every id checked in this method becomes a field, so nothing is required here that the
      // binding does not also expose.
      id = R.id.login_bg;
      View loginBg = y0_2.s(id, rootView);
      if (loginBg == null) {
        break missingId;
      }

      id = R.id.login_btn;
      TextView loginBtn = y0_2.s(id, rootView);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.login_facebook_btn;
      TextView loginFacebookBtn = y0_2.s(id, rootView);
      if (loginFacebookBtn == null) {
        break missingId;
      }

      id = R.id.login_mark_bg;
      TailorView loginMarkBg = y0_2.s(id, rootView);
      if (loginMarkBg == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = y0_2.s(id, rootView);
      if (loginTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new LoginBinding2((ConstraintLayout) rootView, loginBg, loginBtn, loginFacebookBtn,
          loginMarkBg, loginTitle);
    }
    // If login_bg and login_btn exist but login_mark_bg and login_title do not, id equals
    // R.id.login_mark_bg. Only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
