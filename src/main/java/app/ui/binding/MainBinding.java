/*
 * Gives typed access to the views of the main screen layout, whose root is a LinearLayoutCompat.
 * bind walks eleven child IDs in a set order, stops at the first one that is absent and throws
 * with its resource name. Otherwise it builds the binding from nine of the found views plus the
 * root. getRoot hands back that same root, so the binding and the view tree it came from share one
 * set of view objects.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.framework.common.widgets.StatusLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class MainBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  /**
   * Kept as a plain View, so callers get no type-specific methods on it without a cast of their
   * own.
   */
  @NonNull
  public final View bgSearch;

  @NonNull
  public final AppCompatImageView imgMainLanguage;

  @NonNull
  public final LottieAnimationView imgMainMessage;

  @NonNull
  public final AppCompatTextView imgMainMessageRedDot;

  @NonNull
  public final LottieAnimationView imgMainSign;

  @NonNull
  public final StatusLayout mainContainerStatus;

  @NonNull
  public final ViewPager2 mainTypePager;

  @NonNull
  public final MagicIndicator mainTypeTab;

  @NonNull
  public final AppBarLayout topPanel;

  public MainBinding(@NonNull LinearLayoutCompat rootView, @NonNull View bgSearch,
      @NonNull AppCompatImageView imgMainLanguage, @NonNull LottieAnimationView imgMainMessage,
      @NonNull AppCompatTextView imgMainMessageRedDot, @NonNull LottieAnimationView imgMainSign,
      @NonNull StatusLayout mainContainerStatus, @NonNull ViewPager2 mainTypePager,
      @NonNull MagicIndicator mainTypeTab, @NonNull AppBarLayout topPanel) {
    this.rootView = rootView;
    this.bgSearch = bgSearch;
    this.imgMainLanguage = imgMainLanguage;
    this.imgMainMessage = imgMainMessage;
    this.imgMainMessageRedDot = imgMainMessageRedDot;
    this.imgMainSign = imgMainSign;
    this.mainContainerStatus = mainContainerStatus;
    this.mainTypePager = mainTypePager;
    this.mainTypeTab = mainTypeTab;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * img_main_language_code and search_image must be present for bind to succeed, yet no field
   * keeps either of them.
   */
  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bg_search;
      // No cast is applied here, so any view type under bg_search is accepted. The checks below
      // differ: their casts throw ClassCastException when the view type does not match.
      View bgSearch = y0_2.s(id, rootView);
      if (bgSearch == null) {
        break missingId;
      }

      id = R.id.img_main_language;
      AppCompatImageView imgMainLanguage = (AppCompatImageView) y0_2.s(id, rootView);
      if (imgMainLanguage == null) {
        break missingId;
      }

      id = R.id.img_main_language_code;
      AppCompatTextView imgMainLanguageCode = (AppCompatTextView) y0_2.s(id, rootView);
      if (imgMainLanguageCode == null) {
        break missingId;
      }

      id = R.id.img_main_message;
      LottieAnimationView imgMainMessage = (LottieAnimationView) y0_2.s(id, rootView);
      if (imgMainMessage == null) {
        break missingId;
      }

      id = R.id.img_main_message_red_dot;
      AppCompatTextView imgMainMessageRedDot = (AppCompatTextView) y0_2.s(id, rootView);
      if (imgMainMessageRedDot == null) {
        break missingId;
      }

      id = R.id.img_main_sign;
      LottieAnimationView imgMainSign = (LottieAnimationView) y0_2.s(id, rootView);
      if (imgMainSign == null) {
        break missingId;
      }

      id = R.id.main_container_status;
      StatusLayout mainContainerStatus = (StatusLayout) y0_2.s(id, rootView);
      if (mainContainerStatus == null) {
        break missingId;
      }

      id = R.id.main_type_pager;
      ViewPager2 mainTypePager = (ViewPager2) y0_2.s(id, rootView);
      if (mainTypePager == null) {
        break missingId;
      }

      id = R.id.main_type_tab;
      MagicIndicator mainTypeTab = (MagicIndicator) y0_2.s(id, rootView);
      if (mainTypeTab == null) {
        break missingId;
      }

      id = R.id.search_image;
      AppCompatImageView searchImage = (AppCompatImageView) y0_2.s(id, rootView);
      if (searchImage == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Reached only after all eleven checks pass; a root that is not a LinearLayoutCompat fails
      // at this cast.
      return new MainBinding((LinearLayoutCompat) rootView, bgSearch, imgMainLanguage,
          imgMainMessage, imgMainMessageRedDot, imgMainSign, mainContainerStatus, mainTypePager,
          mainTypeTab, topPanel);
    }
    // id still holds the ID whose check failed; for example, it is R.id.main_type_tab if the tab
    // indicator is missing while every earlier ID was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
