/*
 * Checks that a ranking book item layout contains a cover image and a title, then keeps only the
 * ConstraintLayout root. The binding holds no reference to either child. A missing child makes
 * bind throw with that child's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class RankingBookItemBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public RankingBookItemBinding2(@NonNull ConstraintLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RankingBookItemBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.item_ranking_book_cover;
            // The cover is checked first, so a layout missing both children reports the cover.
            if (((ShapeableImageView) y0_2.s(R.id.item_ranking_book_cover, rootView)) != null) {
                id = R.id.item_ranking_book_title;
                if (((TextView) y0_2.s(R.id.item_ranking_book_title, rootView)) != null) {
                    // Both children are dropped after their checks, and only the cast root is
                    // stored.
                    return new RankingBookItemBinding2((ConstraintLayout) rootView);
                }
            }
            break missingId;
        }
        // id still holds the id that failed, and its resource name ends the message.
        String missingId1 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId1));
    }
}
