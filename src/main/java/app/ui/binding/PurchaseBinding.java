/*
 * Binds a purchase screen layout rooted in a FrameLayout. bind requires five child IDs, in order,
 * and exposes three of them as typed fields plus the root. A missing ID ends the checks and is
 * reported by its resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class PurchaseBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view with ID fl_loading_purchase, cast to ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout loadingPurchase;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final StatusLayout productPageState;

  public PurchaseBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout loadingPurchase, @NonNull RecyclerView productList,
      @NonNull StatusLayout productPageState) {
    this.rootView = rootView;
    this.loadingPurchase = loadingPurchase;
    this.productList = productList;
    this.productPageState = productPageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * lv_loading and tv_purchase are checked, so bind throws if either is absent, but neither is
   * passed to the constructor and the binding offers no field for them.
   */
  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout loadingPurchase = (ConstraintLayout) y0_2.s(id, rootView);
      if (loadingPurchase == null) {
        break missingId;
      }

      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) y0_2.s(id, rootView);
      if (lvLoading == null) {
        break missingId;
      }

      id = R.id.product_list;
      RecyclerView productList = (RecyclerView) y0_2.s(id, rootView);
      if (productList == null) {
        break missingId;
      }

      id = R.id.product_page_state;
      StatusLayout productPageState = (StatusLayout) y0_2.s(id, rootView);
      if (productPageState == null) {
        break missingId;
      }

      id = R.id.tv_purchase;
      AppCompatTextView tvPurchase = (AppCompatTextView) y0_2.s(id, rootView);
      if (tvPurchase == null) {
        break missingId;
      }

      return new PurchaseBinding((FrameLayout) rootView, loadingPurchase, productList,
          productPageState);
    }
    // Reached only by a break, with id set to the first absent ID in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
