/*
 * Binds a vote panel with a ConstraintLayout root. bind requires three child ids (the vote ticket
 * text, the title and the ticket number) and throws a NullPointerException naming the first one
 * whose check fails. The binding itself holds only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.play.core.assetpacks.y0_2;
import com.joynovel.app.R;

public final class TicketVoteBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout root;

    public TicketVoteBinding(@NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

    @NonNull
    public static TicketVoteBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first required view that is missing.
        int id;
        // The three checks run in order. With book_vote_title missing, the break leaves id as
        // R.id.book_vote_title and ticket_num is never checked.
        missingId: {
            id = R.id.book_detail_vote_ticket;
            AppCompatTextView bookDetailVoteTicket = (AppCompatTextView)
                y0_2.s(R.id.book_detail_vote_ticket, rootView);
            if (bookDetailVoteTicket == null) {
                break missingId;
            }

            id = R.id.book_vote_title;
            TextView bookVoteTitle = (TextView)
                y0_2.s(R.id.book_vote_title, rootView);
            if (bookVoteTitle == null) {
                break missingId;
            }

            id = R.id.ticket_num;
            AppCompatTextView ticketNum = (AppCompatTextView)
                y0_2.s(R.id.ticket_num, rootView);
            if (ticketNum == null) {
                break missingId;
            }

            // Reached only once all three views are present. The cast throws ClassCastException if
            // the root is not a ConstraintLayout.
            return new TicketVoteBinding((ConstraintLayout) rootView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
