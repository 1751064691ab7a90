/*
 * Resolves the child views of an account-center layout once and keeps them as final fields, so
 * callers avoid repeated lookups. The static bind takes an already inflated root and passes each
 * required ID with that root to y0_2.s. It casts each result to the expected widget type and stops
 * at the first null. If every lookup succeeds, it builds the binding with the root itself as the
 * ConstraintLayout; otherwise it turns the recorded ID into a resource name and throws. getRoot
 * returns that same root, so the binding and the view tree it wraps stay paired.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only; every field is final and set once by the constructor, so a binding
 * reflects the tree it was built from.
 */
public final class AccountCenterBinding implements ViewBinding {
  /**
   * The view handed to bind, cast rather than found by ID, so the layout's top element must itself
   * be a ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView accountCenterHeaderAvatar;

  @NonNull
  public final FrameLayout accountCenterHeaderAvatarLayout;

  @NonNull
  public final TextView accountCenterHeaderId;

  @NonNull
  public final TextView accountCenterHeaderNick;

  @NonNull
  public final TextView balanceDetail;

  @NonNull
  public final ConstraintLayout clSignIn;

  /**
   * Filled from the view with ID clickCoin; clickVouchers likewise comes from the singular
   * clickVoucher.
   */
  @NonNull
  public final RelativeLayout clickCoins;

  @NonNull
  public final RelativeLayout clickGems;

  @NonNull
  public final RelativeLayout clickVouchers;

  /**
   * Filled from nCoinsValue; gemsValue and vouchersValue likewise come from nGemsValue and
   * nVouchersValue, not from the nCoins, nGems or nVouchers labels.
   */
  @NonNull
  public final TextView coinsValue;

  @NonNull
  public final TextView gemsValue;

  @NonNull
  public final TextView vouchersValue;

  @NonNull
  public final AppCompatTextView recharge;

  public AccountCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView accountCenterHeaderAvatar,
      @NonNull FrameLayout accountCenterHeaderAvatarLayout,
      @NonNull TextView accountCenterHeaderId, @NonNull TextView accountCenterHeaderNick,
      @NonNull TextView balanceDetail, @NonNull ConstraintLayout clSignIn,
      @NonNull RelativeLayout clickCoins, @NonNull RelativeLayout clickGems,
      @NonNull RelativeLayout clickVouchers, @NonNull TextView coinsValue,
      @NonNull TextView gemsValue, @NonNull TextView vouchersValue,
      @NonNull AppCompatTextView recharge) {
    this.rootView = rootView;
    this.accountCenterHeaderAvatar = accountCenterHeaderAvatar;
    this.accountCenterHeaderAvatarLayout = accountCenterHeaderAvatarLayout;
    this.accountCenterHeaderId = accountCenterHeaderId;
    this.accountCenterHeaderNick = accountCenterHeaderNick;
    this.balanceDetail = balanceDetail;
    this.clSignIn = clSignIn;
    this.clickCoins = clickCoins;
    this.clickGems = clickGems;
    this.clickVouchers = clickVouchers;
    this.coinsValue = coinsValue;
    this.gemsValue = gemsValue;
    this.vouchersValue = vouchersValue;
    this.recharge = recharge;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException if any required ID yields null, and ClassCastException if a view
   * or the root has a different type than its cast expects; on success it returns a new binding on
   * each call.
   */
  @NonNull
  public static AccountCenterBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the view that failed; it is
    // read only on the failure path.
    int id;
    // Leaves the block with id set to the first required view that is missing.
    missingId: {
      // For example, if account_center_header_avatar and recharge are both absent, id holds
      // account_center_header_avatar when the first null breaks out, so only that name is
      // reported.
      id = R.id.account_center_header_avatar;
      CircleImageView accountCenterHeaderAvatar = (CircleImageView) y0_2.s(R.id.account_center_header_avatar, rootView);
      if (accountCenterHeaderAvatar == null) {
        break missingId;
      }

      id = R.id.account_center_header_avatar_layout;
      FrameLayout accountCenterHeaderAvatarLayout = (FrameLayout) y0_2.s(R.id.account_center_header_avatar_layout, rootView);
      if (accountCenterHeaderAvatarLayout == null) {
        break missingId;
      }

      id = R.id.account_center_header_id;
      TextView accountCenterHeaderId = (TextView) y0_2.s(R.id.account_center_header_id, rootView);
      if (accountCenterHeaderId == null) {
        break missingId;
      }

      id = R.id.account_center_header_nick;
      TextView accountCenterHeaderNick = (TextView) y0_2.s(R.id.account_center_header_nick, rootView);
      if (accountCenterHeaderNick == null) {
        break missingId;
      }

      // This view, and later account_center_user_level, balance_detail_group, the ic_ icons,
      // ll_copy and the n-labels, must exist for bind to succeed even though no field keeps them.
      id = R.id.account_center_out;
      ConstraintLayout accountCenterOut = (ConstraintLayout) y0_2.s(R.id.account_center_out, rootView);
      if (accountCenterOut == null) {
        break missingId;
      }

      id = R.id.account_center_user_level;
      AppCompatImageView accountCenterUserLevel = (AppCompatImageView) y0_2.s(R.id.account_center_user_level, rootView);
      if (accountCenterUserLevel == null) {
        break missingId;
      }

      id = R.id.balance_detail;
      TextView balanceDetail = (TextView) y0_2.s(R.id.balance_detail, rootView);
      if (balanceDetail == null) {
        break missingId;
      }

      id = R.id.balance_detail_group;
      ConstraintLayout balanceDetailGroup = (ConstraintLayout) y0_2.s(R.id.balance_detail_group, rootView);
      if (balanceDetailGroup == null) {
        break missingId;
      }

      id = R.id.cl_sign_in;
      ConstraintLayout clSignIn = (ConstraintLayout) y0_2.s(R.id.cl_sign_in, rootView);
      if (clSignIn == null) {
        break missingId;
      }

      id = R.id.clickCoin;
      RelativeLayout clickCoins = (RelativeLayout) y0_2.s(R.id.clickCoin, rootView);
      if (clickCoins == null) {
        break missingId;
      }

      id = R.id.clickGems;
      RelativeLayout clickGems = (RelativeLayout) y0_2.s(R.id.clickGems, rootView);
      if (clickGems == null) {
        break missingId;
      }

      id = R.id.clickVoucher;
      RelativeLayout clickVouchers = (RelativeLayout) y0_2.s(R.id.clickVoucher, rootView);
      if (clickVouchers == null) {
        break missingId;
      }

      // The root cast happens here, before the remaining lookups, so a root that is not a
      // ConstraintLayout throws ClassCastException even if a later view such as ic_coin is
      // missing.
      ConstraintLayout consBalanceTop = (ConstraintLayout) rootView;

      id = R.id.ic_coin;
      AppCompatImageView icCoin = (AppCompatImageView) y0_2.s(R.id.ic_coin, rootView);
      if (icCoin == null) {
        break missingId;
      }

      id = R.id.ic_gems;
      AppCompatImageView icGems = (AppCompatImageView) y0_2.s(R.id.ic_gems, rootView);
      if (icGems == null) {
        break missingId;
      }

      id = R.id.ic_vouchers;
      AppCompatImageView icVouchers = (AppCompatImageView) y0_2.s(R.id.ic_vouchers, rootView);
      if (icVouchers == null) {
        break missingId;
      }

      id = R.id.ll_copy;
      LinearLayout llCopy = (LinearLayout) y0_2.s(R.id.ll_copy, rootView);
      if (llCopy == null) {
        break missingId;
      }

      id = R.id.nCoins;
      TextView nCoins = (TextView) y0_2.s(R.id.nCoins, rootView);
      if (nCoins == null) {
        break missingId;
      }

      id = R.id.nCoinsValue;
      TextView coinsValue = (TextView) y0_2.s(R.id.nCoinsValue, rootView);
      if (coinsValue == null) {
        break missingId;
      }

      id = R.id.nGems;
      TextView nGems = (TextView) y0_2.s(R.id.nGems, rootView);
      if (nGems == null) {
        break missingId;
      }

      id = R.id.nGemsValue;
      TextView gemsValue = (TextView) y0_2.s(R.id.nGemsValue, rootView);
      if (gemsValue == null) {
        break missingId;
      }

      id = R.id.nVouchers;
      TextView nVouchers = (TextView) y0_2.s(R.id.nVouchers, rootView);
      if (nVouchers == null) {
        break missingId;
      }

      id = R.id.nVouchersValue;
      TextView vouchersValue = (TextView) y0_2.s(R.id.nVouchersValue, rootView);
      if (vouchersValue == null) {
        break missingId;
      }

      id = R.id.recharge;
      AppCompatTextView recharge = (AppCompatTextView) y0_2.s(R.id.recharge, rootView);
      if (recharge == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null; the return skips the throw below.
      return new AccountCenterBinding(consBalanceTop, accountCenterHeaderAvatar,
          accountCenterHeaderAvatarLayout, accountCenterHeaderId, accountCenterHeaderNick,
          balanceDetail, clSignIn, clickCoins, clickGems, clickVouchers, coinsValue, gemsValue,
          vouchersValue, recharge);
    }
    // getResourceName gives the package:type/entry form, so a missing recharge view is reported
    // with a name ending in id/recharge; an ID unknown to the resources would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
