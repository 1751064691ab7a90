/*
 * Binds a search-more row under a ConstraintLayout root, keeping the root and a FrameLayout. bind
 * requires three children in order: the frame, an arrow image and a text. It throws
 * NullPointerException naming the first one missing. The arrow is checked but never passed on.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SearchMoreBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flSearch;

    // tvSearchMore must be present in the layout but is not kept.
    public SearchMoreBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flSearch, @NonNull TextView tvSearchMore) {
        this.rootView = rootView;
        this.flSearch = flSearch;
    }

    @NonNull
    public static SearchMoreBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fl_search;
            FrameLayout flSearch = (FrameLayout) com.google.android.play.core.assetpacks.y0_2.s(R.id.fl_search,
                    rootView);
            if (flSearch == null) {
                break missingId;
            }

            // If the frame exists but the arrow does not, id stays R.id.iv_arrow and the thrown
            // message carries that view's resource name.
            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = (AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.iv_arrow,
                    rootView);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_search_more;
            TextView tvSearchMore = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.tv_search_more,
                    rootView);
            if (tvSearchMore == null) {
                break missingId;
            }

            // The root is cast here, after all three checks, so a root that is not a
            // ConstraintLayout throws ClassCastException only when every child was found.
            return new SearchMoreBinding((ConstraintLayout) rootView, flSearch, tvSearchMore);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
