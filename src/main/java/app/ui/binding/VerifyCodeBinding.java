/*
 * Binds a code entry layout: a continue container, a resend text, a progress bar, a SquarePinField
 * for the code and a description text. It also requires a title text that must exist but is not
 * stored. bind checks the six children in order, throwing a NullPointerException that names the
 * first missing one. On success it wraps them with the root cast to ConstraintLayout, and every
 * field is final.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.ui.settings.email.view.SquarePinField;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class VerifyCodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Declared as a ConstraintLayout to match the cast in bind. Changing the layout's element type
     * requires changing both.
     */
    @NonNull
    public final ConstraintLayout continueButton;

    @NonNull
    public final AppCompatTextView resendButton;

    @NonNull
    public final ProgressBar continueLoadingProgress;

    @NonNull
    public final SquarePinField editEmailCode;

    @NonNull
    public final TextView codeDescription;

    public VerifyCodeBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout continueButton,
                              @NonNull AppCompatTextView resendButton, @NonNull ProgressBar continueLoadingProgress,
                              @NonNull SquarePinField editEmailCode, @NonNull TextView codeDescription) {
        this.rootView = rootView;
        this.continueButton = continueButton;
        this.resendButton = resendButton;
        this.continueLoadingProgress = continueLoadingProgress;
        this.editEmailCode = editEmailCode;
        this.codeDescription = codeDescription;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static VerifyCodeBinding bind(@NonNull View view) {
        // id moves ahead of each check. For example, if btn_continue and btn_resend exist but the
        // progress bar is null, the message names continue_loading_progress, and the pin field,
        // description and title go unchecked.
        int id = R.id.btn_continue;
        ConstraintLayout continueButton = (ConstraintLayout) y0_2.s(R.id.btn_continue, view);
        if (continueButton != null) {
            id = R.id.btn_resend;
            AppCompatTextView resendButton = (AppCompatTextView) y0_2.s(R.id.btn_resend, view);
            if (resendButton != null) {
                id = R.id.continue_loading_progress;
                ProgressBar continueLoadingProgress = (ProgressBar) y0_2.s(R.id.continue_loading_progress, view);
                if (continueLoadingProgress != null) {
                    id = R.id.edit_email_code;
                    SquarePinField editEmailCode = (SquarePinField) y0_2.s(R.id.edit_email_code, view);
                    if (editEmailCode != null) {
                        id = R.id.verify_code_des;
                        TextView codeDescription = (TextView) y0_2.s(R.id.verify_code_des, view);
                        if (codeDescription != null) {
                            id = R.id.verify_code_title;
                            // The title is the last check; it gates success but is dropped after
                            // the null test.
                            TextView verifyCodeTitle = (TextView) y0_2.s(R.id.verify_code_title, view);
                            if (verifyCodeTitle != null) {
                                // The constructor order here matches the field order. The root
                                // cast throws ClassCastException for a root that is not a
                                // ConstraintLayout.
                                return new VerifyCodeBinding((ConstraintLayout) view, continueButton,
                                        resendButton, continueLoadingProgress, editEmailCode, codeDescription);
                            }
                        }
                    }
                }
            }
        }
        // Shared failure exit; getResourceName converts the tracked id into a readable name.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
