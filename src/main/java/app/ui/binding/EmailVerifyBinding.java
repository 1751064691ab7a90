/*
 * Binds an email code verification screen rooted at a CoordinatorLayout. bind walks nine child ids
 * in order, passing each with the root to y0_2.s, and throws naming the first id that yields null.
 * Six of the results become fields. The topPanel AppBarLayout and the two verify_code TextViews
 * are only checked. The root serves as both rootView and contentLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class EmailVerifyBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout contentLayout;
    @NonNull
    public final SquarePinField emailCodeField;
    @NonNull
    public final AppCompatTextView errorTips;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final AppCompatTextView resendButton;
    @NonNull
    public final CoordinatorLayout rootView;
    @NonNull
    public final ConstraintLayout signInButton;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The parameter order differs from the field declaration order. The root arrives twice, first
     * as rootView and again as contentLayout, so both fields name one object.
     */
    public EmailVerifyBinding(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppCompatTextView appCompatTextView, @NonNull ConstraintLayout constraintLayout, @NonNull SquarePinField squarePinField, @NonNull ProgressBar progressBar, @NonNull CoordinatorLayout coordinatorLayout2, @NonNull Toolbar toolbar, @NonNull AppCompatTextView appCompatTextView2) {
        this.rootView = coordinatorLayout;
        this.resendButton = appCompatTextView;
        this.signInButton = constraintLayout;
        this.emailCodeField = squarePinField;
        this.progressBar = progressBar;
        this.contentLayout = coordinatorLayout2;
        this.toolbar = toolbar;
        this.errorTips = appCompatTextView2;
    }

    @NonNull
    public static EmailVerifyBinding bind(@NonNull View view) {
        int viewId = R.id.btn_resend;
        AppCompatTextView appCompatTextView = (AppCompatTextView) y0_2.s(viewId, view);
        if (appCompatTextView != null) {
            viewId = R.id.btn_sign_in;
            ConstraintLayout constraintLayout = (ConstraintLayout) y0_2.s(viewId, view);
            if (constraintLayout != null) {
                viewId = R.id.edit_email_code;
                SquarePinField squarePinField = (SquarePinField) y0_2.s(viewId, view);
                if (squarePinField != null) {
                    viewId = R.id.login_loading_progress;
                    ProgressBar progressBar = (ProgressBar) y0_2.s(viewId, view);
                    if (progressBar != null) {
                        // The root is cast here, partway through the chain, before the toolbar and
                        // later checks. A root that is not a CoordinatorLayout throws
                        // ClassCastException even when later views would also be missing.
                        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                        viewId = R.id.toolbar;
                        Toolbar toolbar = (Toolbar) y0_2.s(viewId, view);
                        // viewId is set to topPanel inside the condition, and short-circuit &&
                        // means that happens only after the toolbar test passes. So a null toolbar
                        // reports R.id.toolbar, while a present toolbar with a null topPanel
                        // reports R.id.topPanel.
                        if (toolbar != null && ((AppBarLayout) y0_2.s((viewId = R.id.topPanel), view)) != null) {
                            viewId = R.id.tv_code_error_tips;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) y0_2.s(viewId, view);
                            if (appCompatTextView2 != null) {
                                // The description and title TextViews must exist for bind to
                                // succeed, but their references are dropped.
                                viewId = R.id.verify_code_des;
                                if (((TextView) y0_2.s(viewId, view)) != null) {
                                    viewId = R.id.verify_code_title;
                                    if (((TextView) y0_2.s(viewId, view)) != null) {
                                        // coordinatorLayout is passed as both the first and the
                                        // sixth argument, which is how contentLayout ends up equal
                                        // to rootView.
                                        return new EmailVerifyBinding(coordinatorLayout, appCompatTextView, constraintLayout, squarePinField, progressBar, coordinatorLayout, toolbar, appCompatTextView2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // viewId holds the last id assigned before the failing test. See the assignment inside the
        // toolbar condition for how that value is chosen.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
