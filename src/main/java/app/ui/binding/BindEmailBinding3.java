/*
 * Wraps an inflated email-binding layout in an androidx ViewBinding holder. The static bind method
 * passes twelve resource ids, one after another, to y0_2.s along with the root view. It casts each
 * result to the widget type it expects and stores eight of them in public final fields beside the
 * root. The other four ids (bind_email_des, bind_email_title, current_email_title,
 * new_email_title) are only checked for null and then dropped. The first null result stops the
 * chain with a NullPointerException, so bind never returns a half-filled instance.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.framework.common.ui.settings.email.view.AutoCompleteEditText;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BindEmailBinding3 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final AppCompatEditText editCurrentEmail;

    @NonNull
    public final LinearLayout currentEmailContainer;

    @NonNull
    public final AutoCompleteEditText editNewEmail;

    /**
     * Holds the ConstraintLayout for R.id.edit_new_email_container, which contains the
     * editNewEmail field.
     */
    @NonNull
    public final ConstraintLayout newEmailContainer;

    @NonNull
    public final ProgressBar emailLoadingProgress;

    /**
     * Holds the TextView that bind gets for R.id.email_suffix; it does not come from
     * current_email_title, whose result is discarded.
     */
    @NonNull
    public final TextView currentEmailText;

    /**
     * Holds the TextView that bind gets for R.id.send_status.
     */
    @NonNull
    public final TextView sendCodeText;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Holds the ConstraintLayout for R.id.btn_send_code, so the send-code control is a layout
     * container and not a Button widget.
     */
    @NonNull
    public final ConstraintLayout sendCodeButton;

    /**
     * Stores each reference as given, with no checks of its own; bind is the caller shown and
     * null-checks everything first. The parameter order differs from the field order. The second
     * ConstraintLayout is the send-code container and the third is the new-email container, so
     * swapping those arguments still compiles but wires the wrong views. The same is true for the
     * two TextView arguments.
     */
    public BindEmailBinding3(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull AppCompatEditText appCompatEditText, @NonNull LinearLayout linearLayout, @NonNull AutoCompleteEditText autoCompleteEditText, @NonNull ConstraintLayout constraintLayout3, @NonNull ProgressBar progressBar, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.sendCodeButton = constraintLayout2;
        this.editCurrentEmail = appCompatEditText;
        this.currentEmailContainer = linearLayout;
        this.editNewEmail = autoCompleteEditText;
        this.newEmailContainer = constraintLayout3;
        this.emailLoadingProgress = progressBar;
        this.currentEmailText = textView;
        this.sendCodeText = textView2;
    }

    @NonNull
    public static BindEmailBinding3 bind(@NonNull View view) {
        // id is reassigned before every call so that, when a check fails, it still holds the id
        // that produced null. For example, a null for R.id.btn_send_code leaves id equal to that
        // id, and the exception message names that resource.
        int id = R.id.bind_email_des;
        // This result only has to be non-null and is not kept. A non-null result of a type other
        // than TextView would still fail the cast with a ClassCastException.
        if (((TextView) y0_2.s(id, view)) != null) {
            id = R.id.bind_email_title;
            if (((TextView) y0_2.s(id, view)) != null) {
                id = R.id.btn_send_code;
                ConstraintLayout constraintLayout = (ConstraintLayout) y0_2.s(id, view);
                if (constraintLayout != null) {
                    id = R.id.current_email_title;
                    if (((TextView) y0_2.s(id, view)) != null) {
                        id = R.id.edit_current_email;
                        AppCompatEditText appCompatEditText = (AppCompatEditText) y0_2.s(id, view);
                        if (appCompatEditText != null) {
                            id = R.id.edit_current_email_container;
                            LinearLayout linearLayout = (LinearLayout) y0_2.s(id, view);
                            if (linearLayout != null) {
                                id = R.id.edit_new_email;
                                AutoCompleteEditText autoCompleteEditText = (AutoCompleteEditText) y0_2.s(id, view);
                                if (autoCompleteEditText != null) {
                                    id = R.id.edit_new_email_container;
                                    ConstraintLayout constraintLayout2 = (ConstraintLayout) y0_2.s(id, view);
                                    if (constraintLayout2 != null) {
                                        id = R.id.email_loading_progress;
                                        ProgressBar progressBar = (ProgressBar) y0_2.s(id, view);
                                        if (progressBar != null) {
                                            id = R.id.email_suffix;
                                            TextView textView = (TextView) y0_2.s(id, view);
                                            if (textView != null) {
                                                id = R.id.new_email_title;
                                                if (((TextView) y0_2.s(id, view)) != null) {
                                                    id = R.id.send_status;
                                                    TextView textView2 = (TextView) y0_2.s(id, view);
                                                    if (textView2 != null) {
                                                        // The root is cast to ConstraintLayout here, so a
                                                        // root of any other type raises ClassCastException
                                                        // rather than the missing-view error.
                                                        return new BindEmailBinding3((ConstraintLayout) view, constraintLayout, appCompatEditText, linearLayout, autoCompleteEditText, constraintLayout2, progressBar, textView, textView2);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the checks saw null. getResourceName turns the last assigned id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Returns the same ConstraintLayout that bind cast from its argument and passed in as the
     * first constructor argument.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
