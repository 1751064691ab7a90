/*
 * Binds a payment layout whose root is a ConstraintLayout to its auto-unlock checkbox, a nested
 * balance header binding, three TailorView marks, a background View, a product list, a status
 * layout and a purchase button. bind looks up each id in a fixed order, builds the header binding
 * from its included view as soon as that view is found, then casts the root. The first missing id
 * stops the lookup with a NullPointerException naming it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.NestEpoxyRecyclerView;
import app.framework.common.widgets.StatusLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class PaymentBinding implements ViewBinding {
  @NonNull public final ConstraintLayout rootView;

  @NonNull public final AppCompatCheckBox paymentAutoUnlock;

  /**
   * A nested binding over the header view, not a view itself, so its children are reached through
   * it.
   */
  @NonNull public final BalanceBinding balanceHeader;

  @NonNull public final TailorView paymentBalanceMark;

  @NonNull public final TailorView paymentBalanceMark1;

  @NonNull public final View paymentBg;

  @NonNull public final TailorView paymentBottomMark;

  @NonNull public final NestEpoxyRecyclerView productList;

  @NonNull public final StatusLayout productPageState;

  @NonNull public final AppCompatTextView startPurchase;

  public PaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox paymentAutoUnlock, @NonNull BalanceBinding balanceHeader,
      @NonNull TailorView paymentBalanceMark, @NonNull TailorView paymentBalanceMark1,
      @NonNull View paymentBg, @NonNull TailorView paymentBottomMark,
      @NonNull NestEpoxyRecyclerView productList, @NonNull StatusLayout productPageState,
      @NonNull AppCompatTextView startPurchase) {
    this.rootView = rootView;
    this.paymentAutoUnlock = paymentAutoUnlock;
    this.balanceHeader = balanceHeader;
    this.paymentBalanceMark = paymentBalanceMark;
    this.paymentBalanceMark1 = paymentBalanceMark1;
    this.paymentBg = paymentBg;
    this.paymentBottomMark = paymentBottomMark;
    this.productList = productList;
    this.productPageState = productPageState;
    this.startPurchase = startPurchase;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.payment_auto_unlock;
      // A view with this id but another class throws ClassCastException here rather than the
      // missing-view exception.
      AppCompatCheckBox paymentAutoUnlock = (AppCompatCheckBox) y0_2.s(R.id.payment_auto_unlock, rootView);
      if (paymentAutoUnlock == null) {
        break missingId;
      }

      id = R.id.payment_balance_header_view;
      // Fetched as a plain View because it is only handed on to BalanceBinding.bind.
      View paymentBalanceHeaderView = y0_2.s(R.id.payment_balance_header_view, rootView);
      if (paymentBalanceHeaderView == null) {
        break missingId;
      }
      // The nested bind runs before the later ids are checked, so any failure it raises surfaces
      // before a missing payment_balance_mark would be reported.
      BalanceBinding balanceHeader = BalanceBinding.bind(paymentBalanceHeaderView);

      id = R.id.payment_balance_mark;
      TailorView paymentBalanceMark = (TailorView) y0_2.s(R.id.payment_balance_mark, rootView);
      if (paymentBalanceMark == null) {
        break missingId;
      }

      id = R.id.payment_balance_mark1;
      // paymentBalanceMark and paymentBalanceMark1 are separate ids of the same TailorView type.
      TailorView paymentBalanceMark1 = (TailorView) y0_2.s(R.id.payment_balance_mark1, rootView);
      if (paymentBalanceMark1 == null) {
        break missingId;
      }

      id = R.id.payment_bg;
      // No cast because the field is a plain View, so any view class with this id is accepted.
      View paymentBg = y0_2.s(R.id.payment_bg, rootView);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.payment_bottom_mark;
      TailorView paymentBottomMark = (TailorView) y0_2.s(R.id.payment_bottom_mark, rootView);
      if (paymentBottomMark == null) {
        break missingId;
      }

      id = R.id.product_list;
      // The list and the status layout that follows are app widget types; a view of another class
      // under these ids throws ClassCastException.
      NestEpoxyRecyclerView productList = (NestEpoxyRecyclerView) y0_2.s(R.id.product_list, rootView);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) y0_2.s(R.id.product_page_state, rootView);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.start_purchase;
      AppCompatTextView startPurchase = (AppCompatTextView) y0_2.s(R.id.start_purchase, rootView);
      if (startPurchase == null) {
        break missingId;
      }

      // Reached only after all nine lookups and the nested bind succeeded; the root cast comes
      // last.
      return new PaymentBinding((ConstraintLayout) rootView, paymentAutoUnlock, balanceHeader,
          paymentBalanceMark, paymentBalanceMark1, paymentBg, paymentBottomMark, productList,
          productPageState, startPurchase);
    }
    // id names the first missing lookup, e.g. start_purchase when every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
