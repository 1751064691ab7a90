/*
 * Wraps a purchase loading layout rooted in a FrameLayout, keeping the loading container and a
 * StatusLayout as fields. bind requires four ids to yield non-null views, including the
 * LoadingView and a text view, but passes only two of them, with the cast root, to the
 * constructor. The first id that yields null is named in the NullPointerException, and later ids
 * are left unchecked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LoadingView;
import app.framework.common.widgets.StatusLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class PurchaseLoadingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout flLoadingPurchase;

  @NonNull
  public final StatusLayout productPageState;

  public PurchaseLoadingBinding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout flLoadingPurchase, @NonNull StatusLayout productPageState) {
    this.rootView = rootView;
    this.flLoadingPurchase = flLoadingPurchase;
    this.productPageState = productPageState;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fl_loading_purchase;
      ConstraintLayout flLoadingPurchase = (ConstraintLayout) y0_2.s(id, rootView);
      if (flLoadingPurchase == null) {
        break missingId;
      }

      // lv_loading and tv_purchase are checked for presence and type, so a layout lacking either
      // one makes bind throw, even though the binding has no field for them.
      id = R.id.lv_loading;
      LoadingView lvLoading = (LoadingView) y0_2.s(id, rootView);
      if (lvLoading == null) {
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

      return new PurchaseLoadingBinding((FrameLayout) rootView, flLoadingPurchase, productPageState
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
