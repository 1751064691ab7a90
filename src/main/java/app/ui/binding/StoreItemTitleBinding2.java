/*
 * Gives typed access to a layout with a ConstraintLayout root and five kept children. bind checks
 * six ids in a fixed order and throws NullPointerException naming the first one whose lookup comes
 * back null. store_item_title_chronometer is among the ids checked, but only the discount
 * chronometer is passed on and stored. After all checks pass, bind casts the root and passes it
 * with the five children to the constructor. getRoot returns that root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LimitChronometer;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class StoreItemTitleBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the view under store_item_title_discount_chronometer. The view under
   * store_item_title_chronometer is checked in bind but not kept here.
   */
  @NonNull
  public final LimitChronometer storeItemTitleDiscountChronometer;

  @NonNull
  public final TextView storeItemTitleHint;

  @NonNull
  public final AppCompatTextView storeItemTitleMore;

  @NonNull
  public final LinearLayoutCompat storeItemTitleMoreView;

  @NonNull
  public final TextView storeItemTitleName;

  /**
   * Stores the arguments in declaration order without checks. bind passes them in the same order.
   */
  public StoreItemTitleBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LimitChronometer storeItemTitleDiscountChronometer,
      @NonNull TextView storeItemTitleHint, @NonNull AppCompatTextView storeItemTitleMore,
      @NonNull LinearLayoutCompat storeItemTitleMoreView, @NonNull TextView storeItemTitleName) {
    this.rootView = rootView;
    this.storeItemTitleDiscountChronometer = storeItemTitleDiscountChronometer;
    this.storeItemTitleHint = storeItemTitleHint;
    this.storeItemTitleMore = storeItemTitleMore;
    this.storeItemTitleMoreView = storeItemTitleMoreView;
    this.storeItemTitleName = storeItemTitleName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static StoreItemTitleBinding2 bind(@NonNull View view) {
    // id always holds the view being looked up, so a failed lookup reports its name.
    int id;
    // A break skips the return and reaches the throw, so only the first missing id is reported.
    missingId: {
      // This chronometer must be present for bind to succeed, yet it is dropped after the check.
      // Removing it from the layout makes bind throw even though no field depends on it.
      id = R.id.store_item_title_chronometer;
      LimitChronometer storeItemTitleChronometer = (LimitChronometer) y0_2.s(id, view);
      if (storeItemTitleChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_discount_chronometer;
      LimitChronometer storeItemTitleDiscountChronometer = (LimitChronometer) y0_2.s(id, view);
      if (storeItemTitleDiscountChronometer == null) {
        break missingId;
      }

      id = R.id.store_item_title_hint;
      TextView storeItemTitleHint = (TextView) y0_2.s(id, view);
      if (storeItemTitleHint == null) {
        break missingId;
      }

      id = R.id.store_item_title_more;
      AppCompatTextView storeItemTitleMore = (AppCompatTextView) y0_2.s(id, view);
      if (storeItemTitleMore == null) {
        break missingId;
      }

      id = R.id.store_item_title_more_view;
      LinearLayoutCompat storeItemTitleMoreView = (LinearLayoutCompat) y0_2.s(id, view);
      if (storeItemTitleMoreView == null) {
        break missingId;
      }

      id = R.id.store_item_title_name;
      TextView storeItemTitleName = (TextView) y0_2.s(id, view);
      if (storeItemTitleName == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new StoreItemTitleBinding2((ConstraintLayout) view, storeItemTitleDiscountChronometer,
          storeItemTitleHint, storeItemTitleMore, storeItemTitleMoreView, storeItemTitleName);
    }
    // Example: a missing store_item_title_hint leaves id at that value, so the message names it
    // and the remaining three lookups never run.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
