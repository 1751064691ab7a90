/*
 * Gives typed access to four child views of an inflated card layout whose root is a CardView: a
 * cover image, a name text, a library button text and a title text. bind resolves five ids in a
 * fixed order, casts each result, and throws a NullPointerException naming the first resource that
 * comes back null. The view under R.id.cardView must exist but is not stored. Once all checks
 * pass, the root is cast and handed with the four children to the constructor, and getRoot returns
 * it.
 */
package app.ui.binding;

import com.joynovel.app.R;

public final class BookCardBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root CardView, taken from the view passed to bind; it is held apart from the view found
     * under R.id.cardView, which bind only checks.
     */
    @androidx.annotation.NonNull
    public final androidx.cardview.widget.CardView rootView;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView bookCover;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView bookName;

    /**
     * Declared as AppCompatTextView rather than a Button type, so callers get TextView methods on
     * it without a further cast.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView btnAddLibrary;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitle;

    public BookCardBinding(
            @androidx.annotation.NonNull androidx.cardview.widget.CardView rootView,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView bookCover,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView bookName,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView btnAddLibrary,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView tvTitle
    ) {
        // Plain assignment; nothing here repeats the null checks bind performs.
        this.rootView = rootView;
        this.bookCover = bookCover;
        this.bookName = bookName;
        this.btnAddLibrary = btnAddLibrary;
        this.tvTitle = tvTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // Exposes the CardView root through the ViewBinding interface, typed as a plain View.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static BookCardBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Reused for each lookup so the exception built after any failed check names that exact
        // resource.
        int id;

        // book_cover: androidx.appcompat.widget.AppCompatImageView
        id = R.id.book_cover;
        androidx.appcompat.widget.AppCompatImageView bookCover =
                (androidx.appcompat.widget.AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        // Each check throws at once, so only the first absent view in the order cover, name,
        // button, card, title is reported and the rest are never looked up.
        if (bookCover == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // book_name: androidx.appcompat.widget.AppCompatTextView
        id = R.id.book_name;
        androidx.appcompat.widget.AppCompatTextView bookName =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (bookName == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // btn_add_library: androidx.appcompat.widget.AppCompatTextView
        id = R.id.btn_add_library;
        androidx.appcompat.widget.AppCompatTextView btnAddLibrary =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (btnAddLibrary == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // cardView: androidx.cardview.widget.CardView (checked only, not kept in binding)
        id = R.id.cardView;
        // This local is dropped after the test, yet removing that view from the layout would still
        // make every bind call fail here.
        androidx.cardview.widget.CardView cardView =
                (androidx.cardview.widget.CardView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // tv_title: androidx.appcompat.widget.AppCompatTextView
        id = R.id.tv_title;
        androidx.appcompat.widget.AppCompatTextView tvTitle =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // Root cast happens last; if the passed view is not a CardView this throws
        // ClassCastException after all children have passed.
        return new BookCardBinding(
                (androidx.cardview.widget.CardView) view,
                bookCover,
                bookName,
                btnAddLibrary,
                tvTitle
        );
    }
}
