/*
 * Binds a list item layout with a tag text, a cover image and a name text to typed fields. bind
 * checks the three children in that order and throws a NullPointerException naming the first
 * missing one. Otherwise it wraps them with the root cast to ConstraintLayout.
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

public final class StoreItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView bookTag;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final TextView bookName;

    public StoreItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bookTag,
                             @NonNull ShapeableImageView bookCover, @NonNull TextView bookName) {
        this.rootView = rootView;
        this.bookTag = bookTag;
        this.bookCover = bookCover;
        this.bookName = bookName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static StoreItemBinding bind(@NonNull View view) {
        // id trails the checks so the error is precise. A layout with book_tag but no cover
        // reports store_item_book_cover, and the name is never examined.
        int id = R.id.book_tag;
        TextView bookTag = (TextView) y0_2.s(R.id.book_tag, view);
        if (bookTag != null) {
            id = R.id.store_item_book_cover;
            ShapeableImageView bookCover = (ShapeableImageView) y0_2.s(R.id.store_item_book_cover, view);
            if (bookCover != null) {
                id = R.id.store_item_book_name;
                TextView bookName = (TextView) y0_2.s(R.id.store_item_book_name, view);
                if (bookName != null) {
                    // The cast to ConstraintLayout runs only after all three children pass, and it
                    // throws ClassCastException for any other root type.
                    return new StoreItemBinding((ConstraintLayout) view, bookTag, bookCover, bookName);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
