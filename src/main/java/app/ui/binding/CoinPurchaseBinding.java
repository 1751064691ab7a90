/*
 * Binds a purchase layout rooted in a ConstraintLayout. bind requires twelve ids, checked in a
 * fixed order with y0_2.s, and throws a NullPointerException naming the first one whose result is
 * null. On success, eight of those views go to the constructor alongside the root, and getRoot
 * returns that root unchanged.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class CoinPurchaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared only as View, so callers get no widget-specific methods through this reference.
   */
  @NonNull
  public final View blankView;

  @NonNull
  public final AppCompatTextView buy;

  @NonNull
  public final AppCompatTextView coins;

  @NonNull
  public final AppCompatTextView giveUp;

  @NonNull
  public final AppCompatTextView offPercent;

  @NonNull
  public final AppCompatTextView originPrice;

  @NonNull
  public final AppCompatTextView price;

  @NonNull
  public final AppCompatTextView vouchers;

  /**
   * Seven parameters share AppCompatTextView, so swapping two arguments in bind still compiles. It
   * then silently gives, for example, price the view meant for originPrice.
   */
  public CoinPurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull View blankView,
      @NonNull AppCompatTextView buy, @NonNull AppCompatTextView coins,
      @NonNull AppCompatTextView giveUp, @NonNull AppCompatTextView offPercent,
      @NonNull AppCompatTextView originPrice, @NonNull AppCompatTextView price,
      @NonNull AppCompatTextView vouchers) {
    this.rootView = rootView;
    this.blankView = blankView;
    this.buy = buy;
    this.coins = coins;
    this.giveUp = giveUp;
    this.offPercent = offPercent;
    this.originPrice = originPrice;
    this.price = price;
    this.vouchers = vouchers;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CoinPurchaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so it names the missing one on failure.
    int id;
    missingId: {
      id = R.id.blank_view;
      View blankView = y0_2.s(id, rootView);
      if (blankView == null) {
        break missingId;
      }

      // card, cl_container, tv_coins_image and tv_desc are checked here and below but not passed
      // on. Removing any of them from the layout still makes bind throw.
      id = R.id.card;
      ConstraintLayout card = y0_2.s(id, rootView);
      if (card == null) {
        break missingId;
      }

      id = R.id.cl_container;
      ConstraintLayout clContainer = y0_2.s(id, rootView);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tv_buy;
      AppCompatTextView buy = y0_2.s(id, rootView);
      if (buy == null) {
        break missingId;
      }

      id = R.id.tv_coins;
      AppCompatTextView coins = y0_2.s(id, rootView);
      if (coins == null) {
        break missingId;
      }

      id = R.id.tv_coins_image;
      AppCompatImageView tvCoinsImage = y0_2.s(id, rootView);
      if (tvCoinsImage == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = y0_2.s(id, rootView);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_give_up;
      AppCompatTextView giveUp = y0_2.s(id, rootView);
      if (giveUp == null) {
        break missingId;
      }

      id = R.id.tv_off_percent;
      AppCompatTextView offPercent = y0_2.s(id, rootView);
      if (offPercent == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      AppCompatTextView originPrice = y0_2.s(id, rootView);
      if (originPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView price = y0_2.s(id, rootView);
      if (price == null) {
        break missingId;
      }

      id = R.id.tv_vouchers;
      AppCompatTextView vouchers = y0_2.s(id, rootView);
      if (vouchers == null) {
        break missingId;
      }

      // Reached only after all twelve checks; the cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new CoinPurchaseBinding((ConstraintLayout) rootView, blankView, buy, coins, giveUp,
          offPercent, originPrice, price, vouchers);
    }
    // Suppose every view up to tv_desc exists but tv_give_up does not. The break leaves id equal
    // to R.id.tv_give_up, the message names that resource, and later ids such as tv_price are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
