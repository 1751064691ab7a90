/*
 * Binds a view-all header rooted at a ConstraintLayout and keeps only the root. bind requires the
 * iv_arrow image and the tv_view_all text to be present and throws naming the first one that is
 * absent. Neither child is stored, so the binding has no field for them.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class ViewAllHeaderBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ViewAllHeaderBinding(@NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
    }

    @NonNull
    public static ViewAllHeaderBinding bind(@NonNull View view) {
        int viewId = R.id.iv_arrow;
        if (((AppCompatImageView) y0_2.s(viewId, view)) != null) {
            viewId = R.id.tv_view_all;
            if (((AppCompatTextView) y0_2.s(viewId, view)) != null) {
                // Only the root is passed on. The two checked children are discarded after the
                // test.
                return new ViewAllHeaderBinding((ConstraintLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
