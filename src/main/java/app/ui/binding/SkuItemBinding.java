/*
 * Binds one ConstraintLayout-rooted product row. It holds badge and local-price text views, a
 * container, title and voucher text views, and a voucher-prize group with its icon. bind checks
 * eight IDs in a fixed order and casts each non-null result of y0_2.s(id, rootView). On the first
 * null it leaves the labeled block so the code after it can throw NullPointerException naming that
 * ID. Field names do not match the IDs: badge comes from item_product_badge and skuTitle from
 * tv_sku_title.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class SkuItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView localPrice;

  @NonNull
  public final ConstraintLayout skuContainer;

  @NonNull
  public final AppCompatTextView skuTitle;

  @NonNull
  public final AppCompatTextView skuVouchers;

  @NonNull
  public final AppCompatTextView skuVouchersPrize;

  @NonNull
  public final ConstraintLayout skuVouchersPrizeGroup;

  /**
   * Several parameters share a type: two TextView, three AppCompatTextView and three
   * ConstraintLayout including the root. Argument order in bind alone decides which view lands in
   * which field, and swaps among same-typed ones compile.
   */
  public SkuItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView badge,
      @NonNull TextView localPrice, @NonNull ConstraintLayout skuContainer,
      @NonNull AppCompatTextView skuTitle, @NonNull AppCompatTextView skuVouchers,
      @NonNull AppCompatTextView skuVouchersPrize,
      @NonNull ConstraintLayout skuVouchersPrizeGroup) {
    this.rootView = rootView;
    this.badge = badge;
    this.localPrice = localPrice;
    this.skuContainer = skuContainer;
    this.skuTitle = skuTitle;
    this.skuVouchers = skuVouchers;
    this.skuVouchersPrize = skuVouchersPrize;
    this.skuVouchersPrizeGroup = skuVouchersPrizeGroup;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the first check. If the badge is missing, id stays R.id.item_product_badge and no
      // other lookup runs.
      id = R.id.item_product_badge;
      TextView badge = (TextView) y0_2.s(id, rootView);
      if (badge == null) {
        break missingId;
      }

      id = R.id.item_product_local_price;
      TextView localPrice = (TextView) y0_2.s(id, rootView);
      if (localPrice == null) {
        break missingId;
      }

      id = R.id.sku_container;
      ConstraintLayout skuContainer = (ConstraintLayout) y0_2.s(id, rootView);
      if (skuContainer == null) {
        break missingId;
      }

      id = R.id.tv_sku_title;
      AppCompatTextView skuTitle = (AppCompatTextView) y0_2.s(id, rootView);
      if (skuTitle == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers;
      AppCompatTextView skuVouchers = (AppCompatTextView) y0_2.s(id, rootView);
      if (skuVouchers == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize;
      AppCompatTextView skuVouchersPrize = (AppCompatTextView) y0_2.s(id, rootView);
      if (skuVouchersPrize == null) {
        break missingId;
      }

      id = R.id.tv_sku_vouchers_prize_group;
      ConstraintLayout skuVouchersPrizeGroup = (ConstraintLayout) y0_2.s(id, rootView);
      if (skuVouchersPrizeGroup == null) {
        break missingId;
      }

      // The icon must resolve for bind to return, but it is only null-checked and kept in no
      // field.
      id = R.id.tv_sku_vouchers_prize_icon;
      AppCompatImageView tvSkuVouchersPrizeIcon = (AppCompatImageView) y0_2.s(id, rootView);
      if (tvSkuVouchersPrizeIcon == null) {
        break missingId;
      }

      // Arguments follow the constructor order, and the root cast to ConstraintLayout runs only
      // after all eight checks pass.
      return new SkuItemBinding((ConstraintLayout) rootView, badge, localPrice, skuContainer,
          skuTitle, skuVouchers, skuVouchersPrize, skuVouchersPrizeGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
