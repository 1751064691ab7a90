/*
 * Binds a splash layout rooted at a ConstraintLayout and exposes an image, a logo image and text,
 * an inner container, a LinearLayoutCompat and a countdown number. bind checks seven ids in order
 * and throws NullPointerException naming the first missing one. It also places several lookups
 * into fields whose names differ from their ids.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.EventBusHub;
import com.joynovel.app.R;

public final class SplashActiveBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the view with id splash_active.
   */
  @NonNull
  public final AppCompatImageView logo;

  /**
   * Filled from splash_active_logo_iv, and logoTv below is filled from splash_active_logo_tv.
   */
  @NonNull
  public final ShapeableImageView logoIv;

  @NonNull
  public final AppCompatTextView logoTv;

  @NonNull
  public final ConstraintLayout splashActiveView;

  /**
   * Filled from the view with id splash_countdown.
   */
  @NonNull
  public final LinearLayoutCompat splashAccess;

  @NonNull
  public final AppCompatTextView splashCountdownNum;

  public SplashActiveBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView logo,
      @NonNull ShapeableImageView logoIv, @NonNull AppCompatTextView logoTv,
      @NonNull ConstraintLayout splashActiveView, @NonNull LinearLayoutCompat splashAccess,
      @NonNull AppCompatTextView splashCountdownNum) {
    this.rootView = rootView;
    this.logo = logo;
    this.logoIv = logoIv;
    this.logoTv = logoTv;
    this.splashActiveView = splashActiveView;
    this.splashAccess = splashAccess;
    this.splashCountdownNum = splashCountdownNum;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActiveBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so a break leaves it on the view that returned null,
    // and no later view is searched.
    int id;
    missingId: {
      id = R.id.splash_active;
      AppCompatImageView splashActive = EventBusHub.findView(R.id.splash_active, rootView);
      if (splashActive == null) {
        break missingId;
      }

      id = R.id.splash_active_logo;
      LinearLayoutCompat splashActiveLogo = EventBusHub.findView(R.id.splash_active_logo, rootView);
      if (splashActiveLogo == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_iv;
      ShapeableImageView splashActiveLogoIv = EventBusHub.findView(R.id.splash_active_logo_iv, rootView);
      if (splashActiveLogoIv == null) {
        break missingId;
      }

      id = R.id.splash_active_logo_tv;
      AppCompatTextView splashActiveLogoTv = EventBusHub.findView(R.id.splash_active_logo_tv, rootView);
      if (splashActiveLogoTv == null) {
        break missingId;
      }

      id = R.id.splash_active_view;
      ConstraintLayout splashActiveView = EventBusHub.findView(R.id.splash_active_view, rootView);
      if (splashActiveView == null) {
        break missingId;
      }

      id = R.id.splash_countdown;
      LinearLayoutCompat splashCountdown = EventBusHub.findView(R.id.splash_countdown, rootView);
      if (splashCountdown == null) {
        break missingId;
      }

      id = R.id.splash_countdown_num;
      AppCompatTextView splashCountdownNum = EventBusHub.findView(R.id.splash_countdown_num, rootView);
      if (splashCountdownNum == null) {
        break missingId;
      }

      // Here splashActive becomes logo and splashCountdown becomes splashAccess. The root is cast
      // to ConstraintLayout only now, so a root of a different type throws ClassCastException
      // after all seven lookups pass.
      return new SplashActiveBinding((ConstraintLayout) rootView, splashActive,
          splashActiveLogoIv, splashActiveLogoTv, splashActiveView, splashCountdown,
          splashCountdownNum);
    }
    // Example: if splash_countdown_num is missing, the six earlier lookups pass, id equals
    // R.id.splash_countdown_num, and the message ends in id/splash_countdown_num.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
