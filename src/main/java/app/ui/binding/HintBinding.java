/*
 * Wraps a ConstraintLayout root after requiring it to contain a hint text child. The child itself
 * is not kept, so getRoot is the only accessor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class HintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public HintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HintBinding bind(@NonNull View view) {
        // The result is used only for the null test; bind succeeds only when it is non-null.
        AppCompatTextView appCompatTextView = (AppCompatTextView) y0_2.s(R.id.hint, view);
        if (appCompatTextView != null) {
            return new HintBinding((ConstraintLayout) view);
        }
        // With a single required child there is no id tracking, so the failure path names
        // R.id.hint directly.
        String resourceName = view.getResources().getResourceName(R.id.hint);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
