/*
 * Wraps an inflated layout whose root is a ConstraintLayout, so callers get typed references to a
 * nested ConstraintLayout and three TextViews without looking them up again. bind is the entry
 * point: it passes each required id with the root to y0_2.s, stops at the first null result and
 * throws, and otherwise hands the results to the constructor. The fields are final and set once,
 * so a binding keeps the references that existed when bind ran.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class AgreementBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout agreementRoot;

    @NonNull
    public final TextView privacyAgree;

    @NonNull
    public final TextView privacyDesc;

    @NonNull
    public final TextView privacyDisagree;

    public AgreementBinding(@NonNull final ConstraintLayout rootView,
            @NonNull final ConstraintLayout agreementRoot,
            @NonNull final TextView privacyAgree, @NonNull final TextView privacyDesc,
            @NonNull final TextView privacyDisagree) {
        this.rootView = rootView;
        this.agreementRoot = agreementRoot;
        this.privacyAgree = privacyAgree;
        this.privacyDesc = privacyDesc;
        this.privacyDisagree = privacyDisagree;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Checks six ids in a fixed order, each only after the previous one gave a non-null result, so
     * all six must resolve before a binding is built.
     */
    @NonNull
    public static AgreementBinding bind(@NonNull final View rootView) {
        int id;
        // A null result at any step falls out of the nested ifs to the break below, and id still
        // holds the id just tried; for example, if privacy_desc yields null, the exception names
        // R.id.privacy_desc.
        missingId: {
            id = R.id.agreement_root;
            ConstraintLayout agreementRoot = (ConstraintLayout) y0_2.s(id, rootView);
            if (agreementRoot != null) {
                id = R.id.privacy_agree;
                TextView privacyAgree = (TextView) y0_2.s(id, rootView);
                if (privacyAgree != null) {
                    id = R.id.privacy_desc;
                    TextView privacyDesc = (TextView) y0_2.s(id, rootView);
                    if (privacyDesc != null) {
                        id = R.id.privacy_disagree;
                        TextView privacyDisagree = (TextView) y0_2.s(id, rootView);
                        if (privacyDisagree != null) {
                            id = R.id.privacy_group;
                            ConstraintLayout privacyGroup = (ConstraintLayout) y0_2.s(id, rootView);
                            if (privacyGroup != null) {
                                id = R.id.privacy_title;
                                TextView privacyTitle = (TextView) y0_2.s(id, rootView);
                                if (privacyTitle != null) {
                                    // The root itself must be a ConstraintLayout, or this cast
                                    // throws ClassCastException instead of the missing-view error.
                                    return new AgreementBinding((ConstraintLayout) rootView, agreementRoot, privacyAgree, privacyDesc, privacyDisagree);
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Control reaches this only through the break, and getResourceName turns the failing id
        // into its package:type/entry name for the message.
        final String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
