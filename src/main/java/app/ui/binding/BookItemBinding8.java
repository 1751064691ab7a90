/*
 * Holds the views of a book list item for androidx ViewBinding. bind runs six resource ids through
 * y0_2.s in a fixed order and keeps three results (add text, cover image, name) together with the
 * root. The card, category and star ids only have to yield non-null results. The first null throws
 * a NullPointerException that names the id that failed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class BookItemBinding8 implements androidx.viewbinding.ViewBinding {

    /**
     * Holds the TextView for R.id.book_add_text, even though the field is named as a button.
     */
    @NonNull
    public final TextView addButton;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final TextView name;

    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Same-typed TextView arguments: the first is the add text and the last is the name, so
     * swapping them compiles silently.
     */
    public BookItemBinding8(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull ImageView imageView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.addButton = textView;
        this.cover = imageView;
        this.name = textView2;
    }

    @NonNull
    public static BookItemBinding8 bind(@NonNull View view) {
        int id = R.id.book_add_text;
        TextView textView = (TextView) y0_2.s(id, view);
        if (textView != null) {
            id = R.id.book_image_card;
            // The card, category and star results are checked and then discarded. Missing any one
            // of them still makes bind throw, although no field uses it.
            if (((CardView) y0_2.s(id, view)) != null) {
                id = R.id.book_item_category;
                if (((TextView) y0_2.s(id, view)) != null) {
                    id = R.id.book_item_cover;
                    ImageView imageView = (ImageView) y0_2.s(id, view);
                    if (imageView != null) {
                        id = R.id.book_item_name;
                        TextView textView2 = (TextView) y0_2.s(id, view);
                        if (textView2 != null) {
                            id = R.id.book_item_star;
                            if (((TextView) y0_2.s(id, view)) != null) {
                                // The root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new BookItemBinding8((ConstraintLayout) view, textView, imageView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // id still holds whichever lookup returned null, so the message names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
