/*
 * Wraps the settings fragment layout, with its CoordinatorLayout root, in typed view fields.
 * inflate builds the layout from R.layout.settings_frag, optionally adds it to a parent, and
 * passes the root to bind. bind checks twenty-four child IDs in a fixed order and throws on the
 * first one absent, naming it by resource name. Otherwise it keeps seventeen of the found views
 * plus the root. The root is stored twice, as rootView and as coordinatorLayout, so both fields
 * always refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RadioGroup aboutEnvironment;

  @NonNull
  public final FrameLayout aboutContact;

  @NonNull
  public final FrameLayout aboutPrivacy;

  @NonNull
  public final FrameLayout aboutTerms;

  @NonNull
  public final FrameLayout accountSettings;

  @NonNull
  public final TextView adId;

  @NonNull
  public final View logoutDivider;

  @NonNull
  public final View notificationDivider;

  @NonNull
  public final TextView settingNotifyTurn;

  @NonNull
  public final ConstraintLayout settingNotifyView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both parameters.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView settingsBottomtext;

  @NonNull
  public final TextView settingsCacheSize;

  @NonNull
  public final FrameLayout settingsCheckUpdate;

  @NonNull
  public final ProgressBar settingsCheckUpdateProgress;

  @NonNull
  public final FrameLayout settingsClearCache;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View topDivider;

  /**
   * The first parameter is the root and the twelfth is coordinatorLayout, and bind passes the same
   * object for both. The other parameters do not follow the ID lookup order (aboutEnvironment
   * comes before aboutContact), so direct callers must match this signature rather than bind's
   * sequence.
   */
  public SettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RadioGroup aboutEnvironment, @NonNull FrameLayout aboutContact, @NonNull FrameLayout aboutPrivacy,
      @NonNull FrameLayout aboutTerms, @NonNull FrameLayout accountSettings,
      @NonNull TextView adId, @NonNull View logoutDivider, @NonNull View notificationDivider,
      @NonNull TextView settingNotifyTurn, @NonNull ConstraintLayout settingNotifyView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView settingsBottomtext,
      @NonNull TextView settingsCacheSize, @NonNull FrameLayout settingsCheckUpdate,
      @NonNull ProgressBar settingsCheckUpdateProgress, @NonNull FrameLayout settingsClearCache,
      @NonNull Toolbar toolbar, @NonNull View topDivider) {
    this.rootView = rootView;
    this.aboutEnvironment = aboutEnvironment;
    this.aboutContact = aboutContact;
    this.aboutPrivacy = aboutPrivacy;
    this.aboutTerms = aboutTerms;
    this.accountSettings = accountSettings;
    this.adId = adId;
    this.logoutDivider = logoutDivider;
    this.notificationDivider = notificationDivider;
    this.settingNotifyTurn = settingNotifyTurn;
    this.settingNotifyView = settingNotifyView;
    this.coordinatorLayout = coordinatorLayout;
    this.settingsBottomtext = settingsBottomtext;
    this.settingsCacheSize = settingsCacheSize;
    this.settingsCheckUpdate = settingsCheckUpdate;
    this.settingsCheckUpdateProgress = settingsCheckUpdateProgress;
    this.settingsClearCache = settingsClearCache;
    this.toolbar = toolbar;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Passing true for attachToParent needs a non-null parent, since parent.addView is then called
   * on it. With false, parent may be null and the returned root is left detached.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view separately means the binding's root
    // is always the inflated layout root. Attaching inside inflate would make it return the parent
    // instead.
    View root = inflater.inflate(R.layout.settings_frag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if bind throws, the inflated view has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Seven looked-up views must exist for bind to return but are not passed to the constructor: the
   * three about_environment buttons, setting_notify_right, setting_notify_title,
   * settings_content_view and topPanel.
   */
  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.about_contact;
      FrameLayout aboutContact = (FrameLayout) y0_2.s(id, rootView);
      if (aboutContact == null) {
        break missingId;
      }

      id = R.id.about_environment;
      RadioGroup aboutEnvironment = (RadioGroup) y0_2.s(id, rootView);
      if (aboutEnvironment == null) {
        break missingId;
      }

      id = R.id.about_environment1;
      RadioButton aboutEnvironment1 = (RadioButton) y0_2.s(id, rootView);
      if (aboutEnvironment1 == null) {
        break missingId;
      }

      id = R.id.about_environment2;
      RadioButton aboutEnvironment2 = (RadioButton) y0_2.s(id, rootView);
      if (aboutEnvironment2 == null) {
        break missingId;
      }

      id = R.id.about_environment3;
      RadioButton aboutEnvironment3 = (RadioButton) y0_2.s(id, rootView);
      if (aboutEnvironment3 == null) {
        break missingId;
      }

      id = R.id.about_privacy;
      FrameLayout aboutPrivacy = (FrameLayout) y0_2.s(id, rootView);
      if (aboutPrivacy == null) {
        break missingId;
      }

      id = R.id.about_terms;
      FrameLayout aboutTerms = (FrameLayout) y0_2.s(id, rootView);
      if (aboutTerms == null) {
        break missingId;
      }

      id = R.id.account_settings;
      FrameLayout accountSettings = (FrameLayout) y0_2.s(id, rootView);
      if (accountSettings == null) {
        break missingId;
      }

      id = R.id.ad_id;
      TextView adId = (TextView) y0_2.s(id, rootView);
      if (adId == null) {
        break missingId;
      }

      id = R.id.logout_divider;
      View logoutDivider = y0_2.s(id, rootView);
      if (logoutDivider == null) {
        break missingId;
      }

      id = R.id.notification_divider;
      View notificationDivider = y0_2.s(id, rootView);
      if (notificationDivider == null) {
        break missingId;
      }

      id = R.id.setting_notify_right;
      ImageView settingNotifyRight = (ImageView) y0_2.s(id, rootView);
      if (settingNotifyRight == null) {
        break missingId;
      }

      id = R.id.setting_notify_title;
      TextView settingNotifyTitle = (TextView) y0_2.s(id, rootView);
      if (settingNotifyTitle == null) {
        break missingId;
      }

      id = R.id.setting_notify_turn;
      TextView settingNotifyTurn = (TextView) y0_2.s(id, rootView);
      if (settingNotifyTurn == null) {
        break missingId;
      }

      id = R.id.setting_notify_view;
      ConstraintLayout settingNotifyView = (ConstraintLayout) y0_2.s(id, rootView);
      if (settingNotifyView == null) {
        break missingId;
      }

      // The root is cast partway through the checks. A root that is not a CoordinatorLayout throws
      // ClassCastException here once the first fifteen IDs have been found, before the remaining
      // IDs are checked.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.settings_bottomtext;
      TextView settingsBottomtext = (TextView) y0_2.s(id, rootView);
      if (settingsBottomtext == null) {
        break missingId;
      }

      id = R.id.settings_cache_size;
      TextView settingsCacheSize = (TextView) y0_2.s(id, rootView);
      if (settingsCacheSize == null) {
        break missingId;
      }

      id = R.id.settings_check_update;
      FrameLayout settingsCheckUpdate = (FrameLayout) y0_2.s(id, rootView);
      if (settingsCheckUpdate == null) {
        break missingId;
      }

      id = R.id.settings_check_update_progress;
      ProgressBar settingsCheckUpdateProgress = (ProgressBar) y0_2.s(id, rootView);
      if (settingsCheckUpdateProgress == null) {
        break missingId;
      }

      id = R.id.settings_clear_cache;
      FrameLayout settingsClearCache = (FrameLayout) y0_2.s(id, rootView);
      if (settingsClearCache == null) {
        break missingId;
      }

      id = R.id.settings_content_view;
      LinearLayout settingsContentView = (LinearLayout) y0_2.s(id, rootView);
      if (settingsContentView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) y0_2.s(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = y0_2.s(id, rootView);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // coordinatorLayout fills both the root slot and the coordinatorLayout slot of the
      // constructor.
      return new SettingsBinding(coordinatorLayout, aboutEnvironment, aboutContact, aboutPrivacy,
          aboutTerms, accountSettings, adId, logoutDivider, notificationDivider, settingNotifyTurn,
          settingNotifyView, coordinatorLayout, settingsBottomtext, settingsCacheSize,
          settingsCheckUpdate, settingsCheckUpdateProgress, settingsClearCache, toolbar, topDivider);
    }
    // id names the first absent ID; for example, it is R.id.topPanel when every earlier ID was
    // found, since topPanel is checked last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
