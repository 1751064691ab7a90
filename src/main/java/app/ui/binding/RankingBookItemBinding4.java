/*
 * Gives typed access to six child views of a ranking item layout rooted in a ConstraintLayout: a
 * rank text, a LineLimitFlowLayout, an image, a score text, a sort text and a title text. bind
 * checks seven ids in a fixed order and throws a NullPointerException naming the first resource
 * that comes back null. It stores every child except ranking_item_book_cv, which it only verifies.
 * Each result is cast to its declared type before the null test, and the root is cast last, just
 * before the constructor call.
 */
package app.ui.binding;

import com.joynovel.app.R;

public final class RankingBookItemBinding4 implements androidx.viewbinding.ViewBinding {
    /**
     * Root view; set by casting the argument of bind, not by an id lookup.
     */
    @androidx.annotation.NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @androidx.annotation.NonNull
    public final android.widget.TextView itemRankingBookRank;

    /**
     * Typed as the app's own LineLimitFlowLayout, so the cast in bind needs the layout to use that
     * class or a subclass of it.
     */
    @androidx.annotation.NonNull
    public final app.framework.common.widgets.LineLimitFlowLayout rankingItemBookFl;

    /**
     * A plain framework ImageView, unlike the AppCompatImageView used in the other bindings;
     * bind's cast accepts either because the AppCompat class extends it.
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView rankingItemBookIv;

    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.AppCompatTextView rankingItemBookScore;

    @androidx.annotation.NonNull
    public final android.widget.TextView rankingItemBookSort;

    @androidx.annotation.NonNull
    public final android.widget.TextView rankingItemBookTitle;

    public RankingBookItemBinding4(
            @androidx.annotation.NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
            @androidx.annotation.NonNull android.widget.TextView itemRankingBookRank,
            @androidx.annotation.NonNull app.framework.common.widgets.LineLimitFlowLayout rankingItemBookFl,
            @androidx.annotation.NonNull android.widget.ImageView rankingItemBookIv,
            @androidx.annotation.NonNull androidx.appcompat.widget.AppCompatTextView rankingItemBookScore,
            @androidx.annotation.NonNull android.widget.TextView rankingItemBookSort,
            @androidx.annotation.NonNull android.widget.TextView rankingItemBookTitle
    ) {
        // Stores the arguments as given; no null checks here.
        this.rootView = rootView;
        this.itemRankingBookRank = itemRankingBookRank;
        this.rankingItemBookFl = rankingItemBookFl;
        this.rankingItemBookIv = rankingItemBookIv;
        this.rankingItemBookScore = rankingItemBookScore;
        this.rankingItemBookSort = rankingItemBookSort;
        this.rankingItemBookTitle = rankingItemBookTitle;
    }

    @Override
    @androidx.annotation.NonNull
    public final android.view.View getRoot() {
        // Returns the root held since construction.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static RankingBookItemBinding4 bind(@androidx.annotation.NonNull android.view.View view) {
        // Reassigned before each lookup so the missing-view message names the resource that
        // failed.
        int id;

        // item_ranking_book_rank: android.widget.TextView
        id = R.id.item_ranking_book_rank;
        android.widget.TextView itemRankingBookRank =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (itemRankingBookRank == null) {
            // Checks run in id order rank, card, flow layout, image, score, sort, title; the first
            // null ends bind and later ids are not examined.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ranking_item_book_cv: androidx.cardview.widget.CardView (checked only, not kept in binding)
        id = R.id.ranking_item_book_cv;
        // The CardView is checked and dropped; its local is never read after the test.
        androidx.cardview.widget.CardView rankingItemBookCv =
                (androidx.cardview.widget.CardView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (rankingItemBookCv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ranking_item_book_fl: app.framework.common.widgets.LineLimitFlowLayout
        id = R.id.ranking_item_book_fl;
        // Cast first, then tested, so a view under this id of an unrelated class fails with
        // ClassCastException rather than the missing-view message.
        app.framework.common.widgets.LineLimitFlowLayout rankingItemBookFl =
                (app.framework.common.widgets.LineLimitFlowLayout) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (rankingItemBookFl == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ranking_item_book_iv: android.widget.ImageView
        id = R.id.ranking_item_book_iv;
        android.widget.ImageView rankingItemBookIv =
                (android.widget.ImageView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (rankingItemBookIv == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ranking_item_book_score: androidx.appcompat.widget.AppCompatTextView
        id = R.id.ranking_item_book_score;
        androidx.appcompat.widget.AppCompatTextView rankingItemBookScore =
                (androidx.appcompat.widget.AppCompatTextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (rankingItemBookScore == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ranking_item_book_sort: android.widget.TextView
        id = R.id.ranking_item_book_sort;
        android.widget.TextView rankingItemBookSort =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (rankingItemBookSort == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // ranking_item_book_title: android.widget.TextView
        id = R.id.ranking_item_book_title;
        android.widget.TextView rankingItemBookTitle =
                (android.widget.TextView) com.google.android.play.core.assetpacks.y0_2.s(id, view);
        if (rankingItemBookTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        }

        // The root cast comes last; a root that is not a ConstraintLayout throws
        // ClassCastException only after all seven children have passed.
        return new RankingBookItemBinding4(
                (androidx.constraintlayout.widget.ConstraintLayout) view,
                itemRankingBookRank,
                rankingItemBookFl,
                rankingItemBookIv,
                rankingItemBookScore,
                rankingItemBookSort,
                rankingItemBookTitle
        );
    }
}
