/*
 * Binds a book item layout whose root is a ConstraintLayout. The static bind method checks seven
 * child ids in a fixed order and, once all are present, hands them with the root to the
 * constructor, which stores each in a public final field. Callers read the views through those
 * fields, and getRoot returns the same root that bind received. A missing view stops bind with a
 * NullPointerException naming the first absent id, so a binding object exists only when every
 * required child check passed.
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

public final class BookItemBinding5 implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView bookAddText;

    @NonNull
    public final LineLimitFlowLayout bookCategory;

    @NonNull
    public final ShapeableImageView bookCover;

    @NonNull
    public final TextView bookDesc;

    @NonNull
    public final TextView bookName;

    @NonNull
    public final AppCompatTextView bookScore;

    @NonNull
    public final TextView bookState;

    public BookItemBinding5(@NonNull ConstraintLayout root, @NonNull TextView bookAddText,
            @NonNull LineLimitFlowLayout bookCategory, @NonNull ShapeableImageView bookCover,
            @NonNull TextView bookDesc, @NonNull TextView bookName,
            @NonNull AppCompatTextView bookScore, @NonNull TextView bookState) {
        this.root = root;
        this.bookAddText = bookAddText;
        this.bookCategory = bookCategory;
        this.bookCover = bookCover;
        this.bookDesc = bookDesc;
        this.bookName = bookName;
        this.bookScore = bookScore;
        this.bookState = bookState;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static BookItemBinding5 bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // Each step records the id it is about to check before checking it, so a break leaves id
        // naming exactly the view that failed. For example, if book_add_text, the category and the
        // cover pass but home_item_book_desc gives null, id holds R.id.home_item_book_desc and the
        // later checks never run.
        missingId: {
            id = R.id.book_add_text;
            TextView bookAddText = (TextView)
                y0_2.s(R.id.book_add_text, rootView);
            if (bookAddText == null) {
                break missingId;
            }

            id = R.id.home_item_book_category;
            LineLimitFlowLayout homeItemBookCategory = (LineLimitFlowLayout)
                y0_2.s(R.id.home_item_book_category, rootView);
            if (homeItemBookCategory == null) {
                break missingId;
            }

            id = R.id.home_item_book_cover;
            ShapeableImageView homeItemBookCover = (ShapeableImageView)
                y0_2.s(R.id.home_item_book_cover, rootView);
            if (homeItemBookCover == null) {
                break missingId;
            }

            id = R.id.home_item_book_desc;
            TextView homeItemBookDesc = (TextView)
                y0_2.s(R.id.home_item_book_desc, rootView);
            if (homeItemBookDesc == null) {
                break missingId;
            }

            id = R.id.home_item_book_name;
            TextView homeItemBookName = (TextView)
                y0_2.s(R.id.home_item_book_name, rootView);
            if (homeItemBookName == null) {
                break missingId;
            }

            id = R.id.home_item_book_score;
            AppCompatTextView homeItemBookScore = (AppCompatTextView)
                y0_2.s(R.id.home_item_book_score, rootView);
            if (homeItemBookScore == null) {
                break missingId;
            }

            id = R.id.search_item_book_state;
            TextView searchItemBookState = (TextView)
                y0_2.s(R.id.search_item_book_state, rootView);
            if (searchItemBookState == null) {
                break missingId;
            }

            // Reached only when all seven results were non-null. The cast throws
            // ClassCastException if rootView is not a ConstraintLayout. Local names map onto
            // fields in constructor order, so searchItemBookState becomes bookState.
            return new BookItemBinding5((ConstraintLayout) rootView, bookAddText,
                homeItemBookCategory, homeItemBookCover, homeItemBookDesc, homeItemBookName,
                homeItemBookScore, searchItemBookState);
        }
        // getResourceName turns the recorded int id back into its full resource name for the
        // message. If the id is unknown to these resources, it throws Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
