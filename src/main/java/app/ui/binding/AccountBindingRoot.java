/*
 * Gives typed access to the views of one inflated layout whose root must be a CoordinatorLayout,
 * and wraps three sub-sections of it in their own binding objects. The static bind passes each
 * required resource ID, with the root, to y0_2.s, in a fixed order, and stops at the first null
 * result. If every result is non-null, bind hands the results to the constructor. Otherwise it
 * throws a NullPointerException naming the ID that came back null, so a caller gets either a
 * complete object or an exception, never a partly filled one.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class AccountBindingRoot implements ViewBinding {
    /**
     * Holds the same object that was passed to bind, cast to CoordinatorLayout; getRoot returns it
     * unchanged.
     */
    @androidx.annotation.NonNull
    public final CoordinatorLayout rootView;

    /**
     * Built by BindEmailBinding.bind from the non-null result for R.id.input_mail_root. That call
     * runs before R.id.set_pwd_root is checked, so any failure inside it surfaces before later IDs
     * are looked at.
     */
    @androidx.annotation.NonNull
    public final BindEmailBinding inputMailBinding;

    /**
     * Comes from the R.id.set_pwd_root result; the field name and the ID name differ.
     */
    @androidx.annotation.NonNull
    public final PasswordBinding setPwdBinding;

    @androidx.annotation.NonNull
    public final Toolbar toolbar;

    @androidx.annotation.NonNull
    public final VerifyCodeBinding verifyCodeBinding;

    /**
     * Stores every argument as given, without checks; the non-null promise of the fields depends
     * on bind having tested each value first.
     */
    public AccountBindingRoot(
            @androidx.annotation.NonNull CoordinatorLayout rootView,
            @androidx.annotation.NonNull BindEmailBinding inputMailBinding,
            @androidx.annotation.NonNull PasswordBinding setPwdBinding,
            @androidx.annotation.NonNull Toolbar toolbar,
            @androidx.annotation.NonNull VerifyCodeBinding verifyCodeBinding) {
        this.rootView = rootView;
        this.inputMailBinding = inputMailBinding;
        this.setPwdBinding = setPwdBinding;
        this.toolbar = toolbar;
        this.verifyCodeBinding = verifyCodeBinding;
    }

    @Override
    @androidx.annotation.NonNull
    public final View getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AccountBindingRoot bind(@androidx.annotation.NonNull View rootView) {
        // Reassigned just before each check, so when the chain stops it holds the ID whose result
        // was null. For example, if both set_pwd_root and verify_code_root are absent, the chain
        // stops at set_pwd_root and that ID is reported.
        int id;
        missingId:
        {
            id = R.id.input_mail_root;
            View inputMailRoot = y0_2.s(R.id.input_mail_root, rootView);
            if (inputMailRoot != null) {
                BindEmailBinding inputMailBinding = BindEmailBinding.bind(inputMailRoot);
                id = R.id.set_pwd_root;
                View setPwdRoot = y0_2.s(R.id.set_pwd_root, rootView);
                if (setPwdRoot != null) {
                    PasswordBinding setPwdBinding = PasswordBinding.bind(setPwdRoot);
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) y0_2.s(R.id.toolbar, rootView);
                    if (toolbar != null) {
                        id = R.id.topPanel;
                        // R.id.topPanel must give a non-null result for binding to succeed, yet
                        // the result is not stored in any field.
                        if (((AppBarLayout) y0_2.s(R.id.topPanel, rootView)) != null) {
                            id = R.id.verify_code_root;
                            View verifyCodeRoot = y0_2.s(R.id.verify_code_root, rootView);
                            if (verifyCodeRoot != null) {
                                VerifyCodeBinding verifyCodeBinding = VerifyCodeBinding.bind(verifyCodeRoot);
                                // The cast means a root that is not a CoordinatorLayout fails with
                                // ClassCastException rather than with the missing-view message.
                                return new AccountBindingRoot((CoordinatorLayout) rootView, inputMailBinding, setPwdBinding, toolbar, verifyCodeBinding);
                            }
                        }
                    }
                }
            }
        }
        // Turns the last ID tried into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
