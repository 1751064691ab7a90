/*
 * Binds a ranking list item rooted at a ConstraintLayout with an add-on TextView, a
 * ShapeableImageView cover and a title TextView. bind checks add_on_icon, then the cover, then the
 * title through y0_2.s. It throws naming the first id that gives null.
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

public final class RankingBookItemBinding implements ViewBinding {
    /**
     * Typed as a TextView, so its content is set through TextView methods rather than ImageView
     * ones.
     */
    @NonNull
    public final TextView addOnIcon;
    @NonNull
    public final ShapeableImageView bookCover;
    @NonNull
    public final TextView bookTitle;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The two TextView parameters sit on either side of the cover: the first becomes addOnIcon and
     * the last bookTitle.
     */
    public RankingBookItemBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.addOnIcon = textView;
        this.bookCover = shapeableImageView;
        this.bookTitle = textView2;
    }

    @NonNull
    public static RankingBookItemBinding bind(@NonNull View view) {
        // viewId tracks the id under test so the exception reports the missing one. For example, a
        // null cover leaves it at R.id.item_ranking_book_cover.
        int viewId = R.id.add_on_icon;
        TextView textView = (TextView) y0_2.s(viewId, view);
        if (textView != null) {
            viewId = R.id.item_ranking_book_cover;
            ShapeableImageView shapeableImageView = (ShapeableImageView) y0_2.s(viewId, view);
            if (shapeableImageView != null) {
                viewId = R.id.item_ranking_book_title;
                TextView textView2 = (TextView) y0_2.s(viewId, view);
                if (textView2 != null) {
                    return new RankingBookItemBinding((ConstraintLayout) view, textView, shapeableImageView, textView2);
                }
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
