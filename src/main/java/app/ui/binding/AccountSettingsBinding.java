/*
 * Holds typed references to the views of one account-settings layout, so callers reach them
 * without looking each one up again. The static bind method is the entry point. It passes each
 * required id, with the root view, to y0_2.s in a fixed order and stops at the first null result,
 * throwing a NullPointerException that names that id. When every result is non-null, it hands them
 * to the constructor, and getRoot returns the same root the caller passed in. All fields are final
 * and set once.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class AccountSettingsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to CoordinatorLayout; getRoot returns this exact object.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView appleName;

  @NonNull
  public final SwitchCompat appleSwitch;

  @NonNull
  public final FrameLayout bindEmail;

  @NonNull
  public final TextView emailName;

  @NonNull
  public final TextView facebookName;

  @NonNull
  public final SwitchCompat facebookSwitch;

  @NonNull
  public final TextView googleName;

  @NonNull
  public final SwitchCompat googleSwitch;

  @NonNull
  public final ConstraintLayout linkToApple;

  @NonNull
  public final ConstraintLayout linkToFacebook;

  @NonNull
  public final ConstraintLayout linkToGoogle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Stores each argument as given. bind passes the arguments by position, and several parameters
   * share a type (four TextView, three SwitchCompat, three ConstraintLayout), so a reordered call
   * still compiles but ties a field to the wrong view.
   */
  public AccountSettingsBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView appleName,
      @NonNull SwitchCompat appleSwitch, @NonNull FrameLayout bindEmail,
      @NonNull TextView emailName, @NonNull TextView facebookName,
      @NonNull SwitchCompat facebookSwitch, @NonNull TextView googleName,
      @NonNull SwitchCompat googleSwitch, @NonNull ConstraintLayout linkToApple,
      @NonNull ConstraintLayout linkToFacebook, @NonNull ConstraintLayout linkToGoogle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appleName = appleName;
    this.appleSwitch = appleSwitch;
    this.bindEmail = bindEmail;
    this.emailName = emailName;
    this.facebookName = facebookName;
    this.facebookSwitch = facebookSwitch;
    this.googleName = googleName;
    this.googleSwitch = googleSwitch;
    this.linkToApple = linkToApple;
    this.linkToFacebook = linkToFacebook;
    this.linkToGoogle = linkToGoogle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Fails on the first absent id and never checks the ones after it. If every view through
   * bind_email is present but email_name is missing, id holds R.id.email_name at the break, so the
   * message names email_name.
   */
  @NonNull
  public static AccountSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it names the missing one on failure.
    int id;
    missingId: {
      id = R.id.apple_name;
      TextView appleName = y0_2.s(id, rootView);
      if (appleName == null) {
        break missingId;
      }

      id = R.id.apple_switch;
      SwitchCompat appleSwitch = y0_2.s(id, rootView);
      if (appleSwitch == null) {
        break missingId;
      }

      // The three title TextViews are required like the others, so a layout without one fails
      // binding even though no field keeps it.
      id = R.id.apple_title;
      TextView appleTitle = y0_2.s(id, rootView);
      if (appleTitle == null) {
        break missingId;
      }

      id = R.id.bind_email;
      FrameLayout bindEmail = y0_2.s(id, rootView);
      if (bindEmail == null) {
        break missingId;
      }

      id = R.id.email_name;
      TextView emailName = y0_2.s(id, rootView);
      if (emailName == null) {
        break missingId;
      }

      id = R.id.facebook_name;
      TextView facebookName = y0_2.s(id, rootView);
      if (facebookName == null) {
        break missingId;
      }

      id = R.id.facebook_switch;
      SwitchCompat facebookSwitch = y0_2.s(id, rootView);
      if (facebookSwitch == null) {
        break missingId;
      }

      id = R.id.facebook_title;
      TextView facebookTitle = y0_2.s(id, rootView);
      if (facebookTitle == null) {
        break missingId;
      }

      id = R.id.google_name;
      TextView googleName = y0_2.s(id, rootView);
      if (googleName == null) {
        break missingId;
      }

      id = R.id.google_switch;
      SwitchCompat googleSwitch = y0_2.s(id, rootView);
      if (googleSwitch == null) {
        break missingId;
      }

      id = R.id.google_title;
      TextView googleTitle = y0_2.s(id, rootView);
      if (googleTitle == null) {
        break missingId;
      }

      id = R.id.link_to_apple;
      ConstraintLayout linkToApple = y0_2.s(id, rootView);
      if (linkToApple == null) {
        break missingId;
      }

      id = R.id.link_to_facebook;
      ConstraintLayout linkToFacebook = y0_2.s(id, rootView);
      if (linkToFacebook == null) {
        break missingId;
      }

      id = R.id.link_to_google;
      ConstraintLayout linkToGoogle = y0_2.s(id, rootView);
      if (linkToGoogle == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      // topPanel must be present as well, yet the constructor receives no reference to it, so the
      // binding exposes no AppBarLayout.
      id = R.id.topPanel;
      AppBarLayout topPanel = y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only when all sixteen checks pass. The cast throws ClassCastException if rootView
      // is not a CoordinatorLayout.
      return new AccountSettingsBinding((CoordinatorLayout) rootView, appleName, appleSwitch,
          bindEmail, emailName, facebookName, facebookSwitch, googleName, googleSwitch,
          linkToApple, linkToFacebook, linkToGoogle, toolbar);
    }
    // Reachable only through a break, which always follows an assignment to id, so id is set here.
    // getResourceName turns the integer into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
