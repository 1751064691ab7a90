/*
 * Binds a payment banner layout whose ConstraintLayout root holds one ShapeableImageView. bind
 * checks that single child and either returns the binding or throws a NullPointerException naming
 * payment_act_operation_banner.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class PaymentBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView paymentBannerImage;

  public PaymentBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView paymentBannerImage) {
    this.rootView = rootView;
    this.paymentBannerImage = paymentBannerImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentBannerBinding bind(@NonNull View rootView) {
    // Looks up the required child view; if it is missing it is reported by its id.
    int id;
    // The labelled block has the same shape as in the multi-view bindings, but here a break can
    // only leave id at payment_act_operation_banner.
    missingId: {
      id = R.id.payment_act_operation_banner;
      ShapeableImageView paymentBannerImage = (ShapeableImageView) y0_2.s(R.id.payment_act_operation_banner, rootView);
      if (paymentBannerImage == null) {
        break missingId;
      }

      return new PaymentBannerBinding((ConstraintLayout) rootView, paymentBannerImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
