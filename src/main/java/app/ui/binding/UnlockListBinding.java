/*
 * Wraps an unlock list screen rooted in a ConstraintLayout. It exposes a checkbox, a button text,
 * a list, a StatusLayout, two TailorView marks, a background view and a nested BalanceBinding for
 * the balance header. bind checks eight ids in fixed order, casts each result of y0_2.s to its
 * type, and builds the binding only when all results are non-null. The header view is not stored
 * directly: it is passed to BalanceBinding.bind, and the field holds that nested binding. A null
 * at any id stops the walk and throws a NullPointerException naming the resource.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.reader_group.widgets.TailorView;
import app.framework.common.widgets.StatusLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class UnlockListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox autoUnlock;

  @NonNull
  public final AppCompatTextView bulkUnlockButton;

  /**
   * Built by BalanceBinding.bind inside bind from the view found under
   * payment_balance_header_view, rather than supplied as a view.
   */
  @NonNull
  public final BalanceBinding paymentBalanceHeaderView;

  /**
   * Typed as plain View, so payment_bg may be any widget type without causing a cast failure in
   * bind.
   */
  @NonNull
  public final View paymentBg;

  @NonNull
  public final TailorView unlockBalanceMark;

  @NonNull
  public final TailorView unlockBalanceMark1;

  @NonNull
  public final RecyclerView unlockList;

  @NonNull
  public final StatusLayout unlockPageState;

  public UnlockListBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox autoUnlock,
      @NonNull AppCompatTextView bulkUnlockButton,
      @NonNull BalanceBinding paymentBalanceHeaderView, @NonNull View paymentBg,
      @NonNull TailorView unlockBalanceMark, @NonNull TailorView unlockBalanceMark1,
      @NonNull RecyclerView unlockList, @NonNull StatusLayout unlockPageState) {
    this.rootView = rootView;
    this.autoUnlock = autoUnlock;
    this.bulkUnlockButton = bulkUnlockButton;
    this.paymentBalanceHeaderView = paymentBalanceHeaderView;
    this.paymentBg = paymentBg;
    this.unlockBalanceMark = unlockBalanceMark;
    this.unlockBalanceMark1 = unlockBalanceMark1;
    this.unlockList = unlockList;
    this.unlockPageState = unlockPageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UnlockListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.auto_unlock;
      AppCompatCheckBox autoUnlock = (AppCompatCheckBox) y0_2.s(id, rootView);
      if (autoUnlock == null) {
        break missingId;
      }

      id = R.id.bulk_unlock_button;
      AppCompatTextView bulkUnlockButton = (AppCompatTextView) y0_2.s(id, rootView);
      if (bulkUnlockButton == null) {
        break missingId;
      }

      id = R.id.payment_balance_header_view;
      // No cast here, because the header is handed on as a View to the nested bind call below.
      View paymentBalanceHeaderView = y0_2.s(id, rootView);
      if (paymentBalanceHeaderView == null) {
        break missingId;
      }
      // The nested bind runs before payment_bg and the later ids are checked, so anything it
      // throws surfaces ahead of a missing-id error for those ids.
      BalanceBinding binding_paymentBalanceHeaderView = BalanceBinding.bind(paymentBalanceHeaderView);

      id = R.id.payment_bg;
      View paymentBg = y0_2.s(id, rootView);
      if (paymentBg == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark;
      TailorView unlockBalanceMark = (TailorView) y0_2.s(id, rootView);
      if (unlockBalanceMark == null) {
        break missingId;
      }

      id = R.id.unlock_balance_mark1;
      TailorView unlockBalanceMark1 = (TailorView) y0_2.s(id, rootView);
      if (unlockBalanceMark1 == null) {
        break missingId;
      }

      id = R.id.unlock_list;
      RecyclerView unlockList = (RecyclerView) y0_2.s(id, rootView);
      if (unlockList == null) {
        break missingId;
      }

      id = R.id.unlock_page_state;
      StatusLayout unlockPageState = (StatusLayout) y0_2.s(id, rootView);
      if (unlockPageState == null) {
        break missingId;
      }

      return new UnlockListBinding((ConstraintLayout) rootView, autoUnlock, bulkUnlockButton,
          binding_paymentBalanceHeaderView, paymentBg, unlockBalanceMark, unlockBalanceMark1,
          unlockList, unlockPageState);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
