/*
 * Binds a search result row. bind requires a cover image and a name text under a ConstraintLayout
 * root, checked cover first, and throws NullPointerException naming the first one missing. Only
 * the name text is kept, as bookName.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class SearchBookItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookName;

    public SearchBookItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookName) {
        this.rootView = rootView;
        this.bookName = bookName;
    }

    @NonNull
    public static SearchBookItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The cover is checked for presence only; its reference is dropped after this block.
            id = R.id.search_item_book_cover;
            AppCompatImageView searchItemBookCover = (AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(R.id.search_item_book_cover,
                    rootView);
            if (searchItemBookCover == null) {
                break missingId;
            }

            id = R.id.search_item_book_name;
            TextView bookName = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.search_item_book_name,
                    rootView);
            if (bookName == null) {
                break missingId;
            }

            // bookName holds the view found under search_item_book_name. Code that needs the cover
            // must look it up from the root itself.
            return new SearchBookItemBinding((ConstraintLayout) rootView, bookName);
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
