/*
 * Binds the login screen, whose CoordinatorLayout root holds a toolbar, hint and description
 * texts, a group, and three sign-in rows for email, Facebook and Google. bind looks up fourteen
 * child ids through y0_2.s in a fixed order and returns a binding only when every result is
 * non-null. The binding stores seven of those children as fields alongside the root. The first
 * null ends binding with an exception naming that id, and a root that is not a CoordinatorLayout
 * fails the final cast.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final Group groupGoogle;

  @NonNull
  public final TextView loginDes;

  @NonNull
  public final ConstraintLayout loginEmail;

  @NonNull
  public final ConstraintLayout loginFacebook;

  @NonNull
  public final ConstraintLayout loginGoogle;

  @NonNull
  public final TextView loginHint;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns the seven children and the root as given, without checks, so code that calls this
   * constructor directly must pass real views.
   */
  public LoginBinding(@NonNull CoordinatorLayout rootView, @NonNull Group groupGoogle,
      @NonNull TextView loginDes, @NonNull ConstraintLayout loginEmail,
      @NonNull ConstraintLayout loginFacebook, @NonNull ConstraintLayout loginGoogle,
      @NonNull TextView loginHint, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupGoogle = groupGoogle;
    this.loginDes = loginDes;
    this.loginEmail = loginEmail;
    this.loginFacebook = loginFacebook;
    this.loginGoogle = loginGoogle;
    this.loginHint = loginHint;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Lookups follow this fixed order, not the constructor's, so if login_des and toolbar are both
    // missing, login_des is reported because it is checked second and toolbar last.
    missingId: {
      id = R.id.group_google;
      Group groupGoogle = (Group) y0_2.s(id, rootView);
      if (groupGoogle == null) {
        break missingId;
      }

      id = R.id.login_des;
      TextView loginDes = (TextView) y0_2.s(id, rootView);
      if (loginDes == null) {
        break missingId;
      }

      id = R.id.login_email;
      ConstraintLayout loginEmail = (ConstraintLayout) y0_2.s(id, rootView);
      if (loginEmail == null) {
        break missingId;
      }

      // The email row's icon and label must also be present, and a null for either ends binding
      // here just as a null row would.
      id = R.id.login_email_img;
      AppCompatImageView loginEmailImg = (AppCompatImageView) y0_2.s(id, rootView);
      if (loginEmailImg == null) {
        break missingId;
      }

      id = R.id.login_email_text;
      TextView loginEmailText = (TextView) y0_2.s(id, rootView);
      if (loginEmailText == null) {
        break missingId;
      }

      id = R.id.login_facebook;
      ConstraintLayout loginFacebook = (ConstraintLayout) y0_2.s(id, rootView);
      if (loginFacebook == null) {
        break missingId;
      }

      id = R.id.login_facebook_img;
      AppCompatImageView loginFacebookImg = (AppCompatImageView) y0_2.s(id, rootView);
      if (loginFacebookImg == null) {
        break missingId;
      }

      id = R.id.login_facebook_text;
      TextView loginFacebookText = (TextView) y0_2.s(id, rootView);
      if (loginFacebookText == null) {
        break missingId;
      }

      id = R.id.login_google;
      ConstraintLayout loginGoogle = (ConstraintLayout) y0_2.s(id, rootView);
      if (loginGoogle == null) {
        break missingId;
      }

      id = R.id.login_google_img;
      AppCompatImageView loginGoogleImg = (AppCompatImageView) y0_2.s(id, rootView);
      if (loginGoogleImg == null) {
        break missingId;
      }

      id = R.id.login_google_text;
      TextView loginGoogleText = (TextView) y0_2.s(id, rootView);
      if (loginGoogleText == null) {
        break missingId;
      }

      id = R.id.login_hint;
      TextView loginHint = (TextView) y0_2.s(id, rootView);
      if (loginHint == null) {
        break missingId;
      }

      id = R.id.login_logo;
      ImageView loginLogo = (ImageView) y0_2.s(id, rootView);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // This cast is to the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
      // this id fails with ClassCastException.
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after every child has been found, so a missing child is reported
      // before a root of the wrong type is noticed.
      return new LoginBinding((CoordinatorLayout) rootView, groupGoogle, loginDes, loginEmail,
          loginFacebook, loginGoogle, loginHint, toolbar);
    }
    // getResourceName itself throws Resources.NotFoundException for an id unknown to the root's
    // resources, in place of the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
