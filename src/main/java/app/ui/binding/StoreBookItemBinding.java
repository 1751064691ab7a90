/*
 * Gives typed access to six child views of a store book item layout rooted in a ConstraintLayout:
 * a score text, a tag text, a category name, a ShapeableImageView cover, a description and a name.
 * bind checks seven ids in a fixed order, starting with a Guideline that it requires but does not
 * keep. It throws a NullPointerException naming the first resource that comes back null. Each
 * result is cast to its declared type before the null check. Once all pass, it casts the root and
 * passes it and the six views to the constructor.
 */
package app.ui.binding;

import com.joynovel.app.R;

public final class StoreBookItemBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root view; bind casts its argument to this type only after every child is found.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView bookScore;

    @androidx.annotation.NonNull
    public final android.widget.TextView bookTag;

    @androidx.annotation.NonNull
    public final android.widget.TextView storeItemBookCategoryName;

    /**
     * Material ShapeableImageView, so callers can set a shape appearance on the cover; bind's cast
     * requires the layout to use that class.
     */
    @androidx.annotation.NonNull
    public final com.google.android.material.imageview.ShapeableImageView storeItemBookCover;

    @androidx.annotation.NonNull
    public final android.widget.TextView storeItemBookDesc;

    @androidx.annotation.NonNull
    public final android.widget.TextView storeItemBookName;

    public StoreBookItemBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView bookScore,
            @androidx.annotation.NonNull android.widget.TextView bookTag,
            @androidx.annotation.NonNull android.widget.TextView storeItemBookCategoryName,
            @androidx.annotation.NonNull com.google.android.material.imageview.ShapeableImageView storeItemBookCover,
            @androidx.annotation.NonNull android.widget.TextView storeItemBookDesc,
            @androidx.annotation.NonNull android.widget.TextView storeItemBookName
    ) {
        // Assigns directly; the NonNull annotations are not checked at run time here.
        this.rootView = rootView;
        this.bookScore = bookScore;
        this.bookTag = bookTag;
        this.storeItemBookCategoryName = storeItemBookCategoryName;
        this.storeItemBookCover = storeItemBookCover;
        this.storeItemBookDesc = storeItemBookDesc;
        this.storeItemBookName = storeItemBookName;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // Returns the stored root unchanged.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static StoreBookItemBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Reassigned before each lookup so each exception names the resource that was just
        // missing.
        int id;

        // _book_item_2_guideline: androidx.constraintlayout.widget.Guideline (checked only, not kept in binding)
        id = R.id._book_item_2_guideline;
        // The Guideline is only validated; it is never stored, yet its absence still makes bind
        // throw.
        androidx.constraintlayout.widget.Guideline bookItem2Guideline =
                (androidx.constraintlayout.widget.Guideline) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (bookItem2Guideline == null) {
            // The message carries the full resource name, e.g. ending in
            // id/_book_item_2_guideline, from getResourceName.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // book_score: androidx.appcompat.widget.AppCompatTextView
        id = R.id.book_score;
        androidx.appcompat.widget.AppCompatTextView bookScore =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (bookScore == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // book_tag: android.widget.TextView
        id = R.id.book_tag;
        android.widget.TextView bookTag =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (bookTag == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // store_item_book_category_name: android.widget.TextView
        id = R.id.store_item_book_category_name;
        android.widget.TextView storeItemBookCategoryName =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (storeItemBookCategoryName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // store_item_book_cover: com.google.android.material.imageview.ShapeableImageView
        id = R.id.store_item_book_cover;
        // The cast runs before the null test, so a plain ImageView under this id throws
        // ClassCastException rather than the missing-view message.
        com.google.android.material.imageview.ShapeableImageView storeItemBookCover =
                (com.google.android.material.imageview.ShapeableImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (storeItemBookCover == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // store_item_book_desc: android.widget.TextView
        id = R.id.store_item_book_desc;
        android.widget.TextView storeItemBookDesc =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (storeItemBookDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // store_item_book_name: android.widget.TextView
        id = R.id.store_item_book_name;
        android.widget.TextView storeItemBookName =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (storeItemBookName == null) {
            // Last child check; after it every kept child is known to be non-null.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast throws ClassCastException if the passed view is not a ConstraintLayout;
        // arguments follow the constructor's parameter order.
        return new StoreBookItemBinding(
                (androidx.constraintlayout.widget.ConstraintLayout) view,
                bookScore,
                bookTag,
                storeItemBookCategoryName,
                storeItemBookCover,
                storeItemBookDesc,
                storeItemBookName
        );
    }
}
