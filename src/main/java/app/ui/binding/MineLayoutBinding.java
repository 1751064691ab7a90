/*
 * Wraps a page layout rooted in a CoordinatorLayout. It exposes entry rows, red-dot views, icons,
 * a banner and its card, two RecyclerViews and a nested AccountCenterBinding for the header. bind
 * walks twenty-seven ids in a fixed order, casting each y0_2.s result to its expected class. The
 * first null ends the labeled block, and the method throws NullPointerException naming that id.
 * The header is the one child turned into its own binding, and AccountCenterBinding.bind is called
 * only after every id before it has resolved.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import elritix.io.component.widget.BannerView;

public final class MineLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Typed as plain View, so bind stores the looked-up result with no cast and accepts any view
   * class under this id.
   */
  @NonNull
  public final View activeCenterRedDot;

  @NonNull
  public final ConstraintLayout activity;

  @NonNull
  public final ConstraintLayout earnRewards;

  @NonNull
  public final AppCompatImageView earnRewardsIcon;

  @NonNull
  public final View earnRewardsRedDot;

  /**
   * A nested binding rather than a view, created from the header_view child during bind. Its own
   * fields are reached through this object, not through this class.
   */
  @NonNull
  public final AccountCenterBinding header;

  @NonNull
  public final ConstraintLayout helpCenter;

  /**
   * Kept as a plain View like the red dots, so bind applies no cast to it.
   */
  @NonNull
  public final View helpCenterText;

  @NonNull
  public final ConstraintLayout message;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final BannerView mineRecommendBanner;

  @NonNull
  public final CardView mineRecommendBannerWrap;

  /**
   * motionMenuDown and motionMenuUp are both RecyclerView, so only their ids tell them apart; a
   * swap in the layout would bind without error.
   */
  @NonNull
  public final RecyclerView motionMenuDown;

  @NonNull
  public final RecyclerView motionMenuUp;

  @NonNull
  public final ConstraintLayout rating;

  @NonNull
  public final ConstraintLayout setting;

  @NonNull
  public final ConstraintLayout share;

  /**
   * Takes eighteen values in field order, with header already bound. It performs no lookups, so
   * views from another tree passed here would go unchecked.
   */
  public MineLayoutBinding(@NonNull CoordinatorLayout rootView, @NonNull View activeCenterRedDot,
      @NonNull ConstraintLayout activity, @NonNull ConstraintLayout earnRewards,
      @NonNull AppCompatImageView earnRewardsIcon, @NonNull View earnRewardsRedDot,
      @NonNull AccountCenterBinding header, @NonNull ConstraintLayout helpCenter,
      @NonNull View helpCenterText, @NonNull ConstraintLayout message,
      @NonNull TextView messageText, @NonNull BannerView mineRecommendBanner,
      @NonNull CardView mineRecommendBannerWrap, @NonNull RecyclerView motionMenuDown,
      @NonNull RecyclerView motionMenuUp, @NonNull ConstraintLayout rating,
      @NonNull ConstraintLayout setting, @NonNull ConstraintLayout share) {
    this.rootView = rootView;
    this.activeCenterRedDot = activeCenterRedDot;
    this.activity = activity;
    this.earnRewards = earnRewards;
    this.earnRewardsIcon = earnRewardsIcon;
    this.earnRewardsRedDot = earnRewardsRedDot;
    this.header = header;
    this.helpCenter = helpCenter;
    this.helpCenterText = helpCenterText;
    this.message = message;
    this.messageText = messageText;
    this.mineRecommendBanner = mineRecommendBanner;
    this.mineRecommendBannerWrap = mineRecommendBannerWrap;
    this.motionMenuDown = motionMenuDown;
    this.motionMenuUp = motionMenuUp;
    this.rating = rating;
    this.setting = setting;
    this.share = share;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.active_center_red_dot;
      // No cast is applied, matching the plain View type of the field.
      View activeCenterRedDot = y0_2.s(id, rootView);
      if (activeCenterRedDot == null) {
        break missingId;
      }

      id = R.id.activity;
      ConstraintLayout activity = (ConstraintLayout) y0_2.s(id, rootView);
      if (activity == null) {
        break missingId;
      }

      id = R.id.activity_icon;
      AppCompatImageView activityIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_title;
      AppCompatTextView activityTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.earn_rewards;
      ConstraintLayout earnRewards = (ConstraintLayout) y0_2.s(id, rootView);
      if (earnRewards == null) {
        break missingId;
      }

      id = R.id.earn_rewards_icon;
      AppCompatImageView earnRewardsIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (earnRewardsIcon == null) {
        break missingId;
      }

      id = R.id.earn_rewards_red_dot;
      View earnRewardsRedDot = y0_2.s(id, rootView);
      if (earnRewardsRedDot == null) {
        break missingId;
      }

      id = R.id.earn_rewards_title;
      AppCompatTextView earnRewardsTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (earnRewardsTitle == null) {
        break missingId;
      }

      // The header_view id is checked for null before its view goes to AccountCenterBinding.bind, so a
      // missing header is reported by this method's own message.
      id = R.id.header_view;
      View headerView = y0_2.s(id, rootView);
      if (headerView == null) {
        break missingId;
      }
      // Runs after the null check, so AccountCenterBinding.bind never receives null from here.
      // Anything it throws for its own children is not caught and propagates out of this method
      // unchanged.
      AccountCenterBinding header = AccountCenterBinding.bind(headerView);

      id = R.id.help_center;
      ConstraintLayout helpCenter = (ConstraintLayout) y0_2.s(id, rootView);
      if (helpCenter == null) {
        break missingId;
      }

      id = R.id.help_center_icon;
      AppCompatImageView helpCenterIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (helpCenterIcon == null) {
        break missingId;
      }

      id = R.id.help_center_text;
      View helpCenterText = y0_2.s(id, rootView);
      if (helpCenterText == null) {
        break missingId;
      }

      id = R.id.message;
      ConstraintLayout message = (ConstraintLayout) y0_2.s(id, rootView);
      if (message == null) {
        break missingId;
      }

      id = R.id.message_icon;
      AppCompatImageView messageIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (messageIcon == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = (TextView) y0_2.s(id, rootView);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner;
      BannerView mineRecommendBanner = (BannerView) y0_2.s(id, rootView);
      if (mineRecommendBanner == null) {
        break missingId;
      }

      id = R.id.mine_recommend_banner_wrap;
      CardView mineRecommendBannerWrap = (CardView) y0_2.s(id, rootView);
      if (mineRecommendBannerWrap == null) {
        break missingId;
      }

      id = R.id.motion_menu_down;
      RecyclerView motionMenuDown = (RecyclerView) y0_2.s(id, rootView);
      if (motionMenuDown == null) {
        break missingId;
      }

      id = R.id.motion_menu_up;
      RecyclerView motionMenuUp = (RecyclerView) y0_2.s(id, rootView);
      if (motionMenuUp == null) {
        break missingId;
      }

      id = R.id.rating;
      ConstraintLayout rating = (ConstraintLayout) y0_2.s(id, rootView);
      if (rating == null) {
        break missingId;
      }

      id = R.id.rating_icon;
      AppCompatImageView ratingIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (ratingIcon == null) {
        break missingId;
      }

      // R.id.root is a child looked up under rootView, distinct from the rootView parameter, and
      // it must resolve to a LinearLayout.
      id = R.id.root;
      LinearLayout root = (LinearLayout) y0_2.s(id, rootView);
      if (root == null) {
        break missingId;
      }

      id = R.id.setting;
      ConstraintLayout setting = (ConstraintLayout) y0_2.s(id, rootView);
      if (setting == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      AppCompatImageView settingIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.share;
      ConstraintLayout share = (ConstraintLayout) y0_2.s(id, rootView);
      if (share == null) {
        break missingId;
      }

      id = R.id.share_icon;
      AppCompatImageView shareIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (shareIcon == null) {
        break missingId;
      }

      // topPanel is the last check, so a missing AppBarLayout is reported only when all twenty-six
      // earlier ids resolved.
      id = R.id.topPanel;
      AppBarLayout topPanel = (AppBarLayout) y0_2.s(id, rootView);
      if (topPanel == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Swapping two adjacent arguments of the
      // same type, such as motionMenuDown and motionMenuUp, would still compile but fill the wrong
      // fields.
      return new MineLayoutBinding((CoordinatorLayout) rootView, activeCenterRedDot, activity,
          earnRewards, earnRewardsIcon, earnRewardsRedDot, header, helpCenter, helpCenterText,
          message, messageText, mineRecommendBanner, mineRecommendBannerWrap, motionMenuDown,
          motionMenuUp, rating, setting, share);
    }
    // For example, if every lookup through help_center succeeds but help_center_icon is null, id
    // here is R.id.help_center_icon. By then the header has already been bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
