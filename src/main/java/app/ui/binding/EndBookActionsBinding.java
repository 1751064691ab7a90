/*
 * Binds a layout of three action icons to typed fields. It also requires a text child that the
 * holder does not expose. bind checks all four IDs in order, throws on the first missing one, then
 * wraps the cast root.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class EndBookActionsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView sendGift;

    @NonNull
    public final AppCompatImageView share;

    @NonNull
    public final AppCompatImageView vote;

    public EndBookActionsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView sendGift,
                                  @NonNull AppCompatImageView share, @NonNull AppCompatImageView vote) {
        this.rootView = rootView;
        this.sendGift = sendGift;
        this.share = share;
        this.vote = vote;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EndBookActionsBinding bind(@NonNull View view) {
        // The text view is checked first, so a layout missing it fails before any icon is
        // examined. Its reference is dropped once the check passes.
        int id = R.id.end_book_gift_tv;
        AppCompatTextView giftHint = (AppCompatTextView) y0_2.s(R.id.end_book_gift_tv, view);
        if (giftHint != null) {
            id = R.id.end_book_send_gift;
            AppCompatImageView sendGift = (AppCompatImageView) y0_2.s(R.id.end_book_send_gift, view);
            if (sendGift != null) {
                id = R.id.end_book_share;
                AppCompatImageView share = (AppCompatImageView) y0_2.s(R.id.end_book_share, view);
                if (share != null) {
                    id = R.id.end_book_vote;
                    AppCompatImageView vote = (AppCompatImageView) y0_2.s(R.id.end_book_vote, view);
                    if (vote != null) {
                        // Only the three icons and the root reach the constructor. A root that is
                        // not a ConstraintLayout throws ClassCastException at this cast.
                        return new EndBookActionsBinding((ConstraintLayout) view, sendGift, share, vote);
                    }
                }
            }
        }
        // id names whichever child failed. For example, with the text and gift icon present but
        // share null, the message names end_book_share.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
