/*
 * Binds a list item layout with a score text, a cover image, a tag flow layout and three texts for
 * intro, name and state. bind checks the six children in order, stops at the first missing one and
 * throws a NullPointerException naming it. Otherwise it builds the holder around the cast
 * ConstraintLayout root. Fields are final and set once, so callers rebind for a new view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.framework.common.widgets.LineLimitFlowLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class SearchItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatTextView bookScore;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final LineLimitFlowLayout tagLayout;

    @NonNull
    public final TextView intro;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView state;

    /**
     * The constructor order differs from both the field order and the order in which bind checks
     * children. The three TextViews come first, the root fifth and the cover last, so positional
     * arguments must follow this signature.
     */
    public SearchItemBinding(@NonNull TextView intro, @NonNull TextView name, @NonNull TextView state,
                              @NonNull AppCompatTextView bookScore, @NonNull ConstraintLayout rootView,
                              @NonNull LineLimitFlowLayout tagLayout, @NonNull ShapeableImageView bookCover) {
        this.rootView = rootView;
        this.bookScore = bookScore;
        this.bookCover = bookCover;
        this.tagLayout = tagLayout;
        this.intro = intro;
        this.name = name;
        this.state = state;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SearchItemBinding bind(@NonNull View view) {
        // Each failed check leaves id at its own ID. For example, score, cover and tags present
        // with intro null gives id = search_item_book_intro, and name and state are never checked.
        int id = R.id.book_score;
        AppCompatTextView bookScore = (AppCompatTextView) y0_2.s(R.id.book_score, view);
        if (bookScore != null) {
            id = R.id.search_item_book_cover;
            ShapeableImageView bookCover = (ShapeableImageView) y0_2.s(R.id.search_item_book_cover, view);
            if (bookCover != null) {
                id = R.id.search_item_book_fl;
                LineLimitFlowLayout tagLayout = (LineLimitFlowLayout) y0_2.s(R.id.search_item_book_fl, view);
                if (tagLayout != null) {
                    id = R.id.search_item_book_intro;
                    TextView intro = (TextView) y0_2.s(R.id.search_item_book_intro, view);
                    if (intro != null) {
                        id = R.id.search_item_book_name;
                        TextView name = (TextView) y0_2.s(R.id.search_item_book_name, view);
                        if (name != null) {
                            id = R.id.search_item_book_state;
                            TextView state = (TextView) y0_2.s(R.id.search_item_book_state, view);
                            if (state != null) {
                                // Arguments are reordered to match the constructor. Swapping two
                                // of the TextView arguments would still compile yet bind the wrong
                                // views.
                                return new SearchItemBinding(intro, name, state, bookScore, (ConstraintLayout) view, tagLayout, bookCover);
                            }
                        }
                    }
                }
            }
        }
        // Shared exit for all six failed checks.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
