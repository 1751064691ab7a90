/*
 * Wraps a layout whose root is itself a FlowLayout and has no child views to look up. bind only
 * null-checks and casts the root, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import elritix.io.component.widget.FlowLayout;

public final class FlowLayoutBinding implements ViewBinding {
    @NonNull
    public final FlowLayout rootView;
    @NonNull
    public final FlowLayout flowLayout;

    public FlowLayoutBinding(@NonNull FlowLayout flowLayout, @NonNull FlowLayout flowLayout2) {
        this.rootView = flowLayout;
        this.flowLayout = flowLayout2;
    }

    @NonNull
    public static FlowLayoutBinding bind(@NonNull View view) {
        if (view != null) {
            FlowLayout flowLayout = (FlowLayout) view;
            // The same FlowLayout is passed twice, so rootView and flowLayout always refer to one
            // object.
            return new FlowLayoutBinding(flowLayout, flowLayout);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
