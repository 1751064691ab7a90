/*
 * Binds a purchase layout whose ConstraintLayout root must contain one AppCompatTextView under
 * start_purchase, exposed as purchaseButton. bind performs that single check and throws
 * NullPointerException with the resource name when it fails.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class StartPurchaseBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView purchaseButton;

    public StartPurchaseBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatTextView purchaseButton) {
        this.rootView = rootView;
        this.purchaseButton = purchaseButton;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static StartPurchaseBinding bind(@NonNull View rootView) {
        // With just one lookup, id is always R.id.start_purchase when the throw below is reached.
        // The labeled block would let further checks share the same throw.
        int id;
        missingId: {
            id = R.id.start_purchase;
            AppCompatTextView purchaseButton = (AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.start_purchase,
                    rootView);
            if (purchaseButton == null) {
                break missingId;
            }

            // The root is cast only after the child is found, so a missing button is reported
            // ahead of a root of the wrong type.
            return new StartPurchaseBinding((ConstraintLayout) rootView, purchaseButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
