/*
 * Holds typed references to a ConstraintLayout root and one TextView for the latest chapter, built
 * by bind from a view that is already inflated. bind requires two child ids. Only the first is
 * kept; the second is checked for presence and then dropped.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.joynovel.app.R;

import androidx.viewbinding.ViewBinding;

public final class BookDetailChapterBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView latestChapter;

    public BookDetailChapterBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView latestChapter) {
        this.rootView = rootView;
        this.latestChapter = latestChapter;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BookDetailChapterBinding bind(@NonNull View rootView) {
        // The cast runs before any child check, so a root that is not a ConstraintLayout fails
        // with ClassCastException even if every child exists.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        int id;
        missingId: {
            id = R.id.book_detail_latest_chapter;
            TextView latestChapter = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.book_detail_latest_chapter,
                    rootView);
            if (latestChapter == null) {
                break missingId;
            }

            id = R.id.detail_index_title_tv;
            TextView detailIndexTitleTv = (TextView) com.google.android.play.core.assetpacks.y0_2.s(R.id.detail_index_title_tv,
                    rootView);
            if (detailIndexTitleTv == null) {
                break missingId;
            }

            return new BookDetailChapterBinding(layout, latestChapter);
        }
        // id still holds the id of the lookup that came back null, so the message names the first
        // missing view, for example one ending in id/detail_index_title_tv when only the second
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
