/*
 * Binds a screen rooted in a CoordinatorLayout that holds a toolbar and two included sub-layouts,
 * each wrapped in its own binding class. bind checks input_mail_root, toolbar, topPanel and
 * verify_code_root in that order and builds the binding once all four are present.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class MailVerifyBinding implements ViewBinding {

    @NonNull
    public final CoordinatorLayout root;

    /**
     * A nested binding built from the input_mail_root view, held instead of the raw view.
     */
    @NonNull
    public final BindEmailBinding3 inputMailRoot;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final VerifyCodeBinding verifyCodeRoot;

    public MailVerifyBinding(@NonNull CoordinatorLayout root, @NonNull BindEmailBinding3 inputMailRoot, @NonNull Toolbar toolbar, @NonNull VerifyCodeBinding verifyCodeRoot) {
        this.root = root;
        this.inputMailRoot = inputMailRoot;
        this.toolbar = toolbar;
        this.verifyCodeRoot = verifyCodeRoot;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.root;
    }

    @NonNull
    public static MailVerifyBinding bind(@NonNull View view) {
        int id = R.id.input_mail_root;
        View inputMailView = y0_2.s(id, view);
        if (inputMailView != null) {
            // The nested bind runs as soon as input_mail_root is found, before toolbar is checked,
            // so anything it throws propagates ahead of the later checks.
            BindEmailBinding3 inputMailRootBinding = BindEmailBinding3.bind(inputMailView);
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) y0_2.s(id, view);
            if (toolbar != null) {
                id = R.id.topPanel;
                // topPanel only has to be non-null; the app bar is not kept.
                AppBarLayout appbarLayout = (AppBarLayout) y0_2.s(id, view);
                if (appbarLayout != null) {
                    id = R.id.verify_code_root;
                    View verifyCodeView = y0_2.s(id, view);
                    if (verifyCodeView != null) {
                        VerifyCodeBinding verifyCodeRootBinding = VerifyCodeBinding.bind(verifyCodeView);
                        // The root cast throws ClassCastException if view is not a
                        // CoordinatorLayout.
                        return new MailVerifyBinding((CoordinatorLayout) view, inputMailRootBinding, toolbar,
                                verifyCodeRootBinding);
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
