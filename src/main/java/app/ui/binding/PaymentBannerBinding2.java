/*
 * Wraps a ConstraintLayout root and its single ShapeableImageView banner. bind requires the banner
 * to be present and otherwise throws a NullPointerException naming its ID.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class PaymentBannerBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ShapeableImageView banner;

    public PaymentBannerBinding2(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static PaymentBannerBinding2 bind(@NonNull View view) {
        // With one required child there is no id tracking: the failure path names
        // payment_act_operation_banner directly.
        ShapeableImageView banner = (ShapeableImageView) y0_2.s(R.id.payment_act_operation_banner, view);
        if (banner != null) {
            // The root cast happens after the check, so a wrong root type surfaces as
            // ClassCastException only when the banner exists.
            return new PaymentBannerBinding2((ConstraintLayout) view, banner);
        }
        String missingId = view.getResources().getResourceName(R.id.payment_act_operation_banner);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
