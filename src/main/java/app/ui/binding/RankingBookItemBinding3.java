/*
 * Binds a ranking book row by checking that its ConstraintLayout root holds five children
 * (category, cover, description, name and top label) and keeping only the root. bind walks an
 * if-else chain in which the first null lookup fixes id. When no lookup is null it returns the
 * binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class RankingBookItemBinding3 implements ViewBinding {
    public RankingBookItemBinding3(@NonNull ConstraintLayout rootView) {
        this.root = rootView;
    }

    @NonNull
    public static RankingBookItemBinding3 bind(@NonNull View rootView) {
        int id;
        // Each branch performs its lookup only when all earlier ones succeeded, so the chain stops
        // at the first missing view and later ids are never queried.
        if (((TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.ranking_item_book_category,
                rootView)) == null) {
            id = R.id.ranking_item_book_category;
        } else if (((ShapeableImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.ranking_item_book_cover,
                rootView)) == null) {
            id = R.id.ranking_item_book_cover;
        } else if (((TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.ranking_item_book_desc,
                rootView)) == null) {
            id = R.id.ranking_item_book_desc;
        } else if (((TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.ranking_item_book_name,
                rootView)) == null) {
            id = R.id.ranking_item_book_name;
        } else if (((AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.ranking_item_book_top,
                rootView)) == null) {
            id = R.id.ranking_item_book_top;
        } else {
            return new RankingBookItemBinding3((ConstraintLayout) rootView);
        }
        // id is always assigned on every path that reaches here, since the only branch that skips
        // an assignment returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    /**
     * This is the only view reference kept; the five checked children are not stored.
     */
    @NonNull
    public final ConstraintLayout root;
}
