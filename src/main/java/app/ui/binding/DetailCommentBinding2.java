/*
 * Wraps a ConstraintLayout root whose layout must contain a title TextView. bind requires that
 * child to be present but keeps only the root, so getRoot is the single accessor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class DetailCommentBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public DetailCommentBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static DetailCommentBinding2 bind(@NonNull View view) {
        // The cast runs before the child check, so a root of the wrong type fails with
        // ClassCastException even when the title is present.
        ConstraintLayout rootView = (ConstraintLayout) view;
        TextView detailCommentTitle = (TextView) y0_2.s(R.id.detail_comment_title, view);
        if (detailCommentTitle != null) {
            return new DetailCommentBinding2(rootView);
        }
        // Only one child is checked, so its ID is named directly rather than tracked in a
        // variable.
        String missingId = view.getResources().getResourceName(R.id.detail_comment_title);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
