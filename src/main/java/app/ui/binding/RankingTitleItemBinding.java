/*
 * Binds a ranking section title whose ConstraintLayout root must contain a "more" IconTextView and
 * a name TextView. bind verifies both, in that order, and throws NullPointerException naming the
 * first missing one. Neither child is stored, so callers get only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import elritix.io.component.widget.IconTextView;
import androidx.viewbinding.ViewBinding;

public final class RankingTitleItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RankingTitleItemBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static RankingTitleItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ranking_item_title_more;
            IconTextView rankingItemTitleMore = (IconTextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.ranking_item_title_more,
                    rootView);
            if (rankingItemTitleMore == null) {
                break missingId;
            }

            id = R.id.ranking_item_title_name;
            TextView rankingItemTitleName = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.ranking_item_title_name,
                    rootView);
            if (rankingItemTitleName == null) {
                break missingId;
            }

            // The root is cast only here, after both checks, so a missing child is reported ahead
            // of a root of the wrong type.
            return new RankingTitleItemBinding((ConstraintLayout) rootView);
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
