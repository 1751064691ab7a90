/*
 * Gives typed access to five child views of a layout that has already been inflated and whose root
 * is a ConstraintLayout. The static bind method resolves each child by its R.id value in a fixed
 * order and casts it to its declared widget type. It throws a NullPointerException that names the
 * resource as soon as any child comes back null. Only after all five are present does it cast the
 * root and pass everything to the constructor, so a binding built by bind never holds a null
 * field. getRoot then returns that same root view.
 */
package app.ui.binding;

import com.joynovel.app.R;

public final class AuthorFollowBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Root of the bound layout, returned by getRoot; bind fills it by casting the very view it was
     * handed, not by an id lookup.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    /**
     * Container for the follow icon and text. Like every child field, it is final and set once by
     * the constructor, and it is only non-null by construction when built through bind.
     */
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.LinearLayoutCompat authorFollow;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatImageView authorFollowIv;

    @androidx.annotation.NonNull
    public final android.widget.TextView authorFollowTv;

    @androidx.annotation.NonNull
    public final android.widget.TextView bookStatus;

    @androidx.annotation.NonNull
    public final android.widget.TextView bookStatusDesc;

    public AuthorFollowBinding(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull androidx.appcompat.widget.LinearLayoutCompat authorFollow,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatImageView authorFollowIv,
            @androidx.annotation.NonNull android.widget.TextView authorFollowTv,
            @androidx.annotation.NonNull android.widget.TextView bookStatus,
            @androidx.annotation.NonNull android.widget.TextView bookStatusDesc
    ) {
        // Fields are copied straight from the arguments with no checks; the NonNull annotations
        // describe the contract but are not enforced at run time, so a direct constructor call can
        // store null.
        this.rootView = rootView;
        this.authorFollow = authorFollow;
        this.authorFollowIv = authorFollowIv;
        this.authorFollowTv = authorFollowTv;
        this.bookStatus = bookStatus;
        this.bookStatusDesc = bookStatusDesc;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // Returns the same root instance on every call; nothing is inflated or created here.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static AuthorFollowBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // id is reassigned before every lookup so that the exception message always names the view
        // that was just found missing, not an earlier one.
        int id;

        // author_follow: androidx.appcompat.widget.LinearLayoutCompat
        id = R.id.author_follow;
        // The result is cast before the null test, so a view found under this id but of another
        // class fails here with ClassCastException rather than with the missing-view message.
        androidx.appcompat.widget.LinearLayoutCompat authorFollow =
                (androidx.appcompat.widget.LinearLayoutCompat) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (authorFollow == null) {
            // getResourceName turns the int id back into a readable string of the form
            // package:id/author_follow; the first missing view in the order follow, icon, text,
            // status, status description stops bind.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // author_follow_iv: androidx.appcompat.widget.AppCompatImageView
        id = R.id.author_follow_iv;
        androidx.appcompat.widget.AppCompatImageView authorFollowIv =
                (androidx.appcompat.widget.AppCompatImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (authorFollowIv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // author_follow_tv: android.widget.TextView
        id = R.id.author_follow_tv;
        android.widget.TextView authorFollowTv =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (authorFollowTv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // book_status: android.widget.TextView
        id = R.id.book_status;
        android.widget.TextView bookStatus =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (bookStatus == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // book_status_desc: android.widget.TextView
        id = R.id.book_status_desc;
        android.widget.TextView bookStatusDesc =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (bookStatusDesc == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast comes after every child check, so missing children are reported before a
        // wrong root type; a root that is not a ConstraintLayout throws ClassCastException here.
        return new AuthorFollowBinding(
                (androidx.constraintlayout.widget.ConstraintLayout) view,
                authorFollow,
                authorFollowIv,
                authorFollowTv,
                bookStatus,
                bookStatusDesc
        );
    }
}
