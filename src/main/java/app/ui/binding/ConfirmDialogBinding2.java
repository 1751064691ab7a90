/*
 * Binds a confirm dialog layout for androidx ViewBinding. bind passes four ids to y0_2.s in order
 * and keeps the cancel, confirm and description TextViews together with the root ConstraintLayout.
 * The title is only checked for null. Any null throws a NullPointerException that names the id
 * that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ConfirmDialogBinding2 implements androidx.viewbinding.ViewBinding {

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView confirmButton;

    /**
     * Holds the TextView for R.id.des.
     */
    @NonNull
    public final TextView description;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * All three child parameters are TextView, in the order cancel, confirm, description, so
     * passing them in a different order compiles but wires the wrong views.
     */
    public ConfirmDialogBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.cancelButton = textView;
        this.confirmButton = textView2;
        this.description = textView3;
    }

    @NonNull
    public static ConfirmDialogBinding2 bind(@NonNull View view) {
        int id = R.id.btn_cancel;
        TextView textView = (TextView) y0_2.s(id, view);
        if (textView != null) {
            id = R.id.btn_confirm;
            TextView textView2 = (TextView) y0_2.s(id, view);
            if (textView2 != null) {
                id = R.id.des;
                TextView textView3 = (TextView) y0_2.s(id, view);
                if (textView3 != null) {
                    // The title result only has to be non-null and is not stored.
                    id = R.id.title;
                    if (((TextView) y0_2.s(id, view)) != null) {
                        // The root must be a ConstraintLayout, or this cast throws
                        // ClassCastException.
                        return new ConfirmDialogBinding2((ConstraintLayout) view, textView, textView2, textView3);
                    }
                }
            }
        }
        // id still holds the lookup that returned null, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
