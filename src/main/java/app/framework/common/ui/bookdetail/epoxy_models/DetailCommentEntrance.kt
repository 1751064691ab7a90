/*
 * Binds the comments header row from three values and a tap listener; view taps go to
 * ClickDispatcher with this model and case 1.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.ui.binding.DetailCommentBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** The comments header: the book's score, the reader's own ([mine], 0: none) and the comment count; a tap runs [listener]. */
class DetailCommentEntrance(val score: String, val count: Int, val mine: Int, val listener: () -> Unit) : EpoxyModel<View>() {

    init {
        // All three values are in the id, e.g. "4.5 12 3", so a change in score, count or reader
        // score rebinds the header.
        id("detail_comment_entrance", "$score $count $mine")
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_comment_entrance

    override fun bind(view: View) {
        DetailCommentBinding.bind(view)
        view.findViewById<android.widget.TextView>(R.id.detail_comment_book_score)!!.text = score
        // A reader score of 0 or less clears the unit text; 3 shows detail_my_score formatted with
        // 3.
        view.findViewById<android.widget.TextView>(R.id.detail_comment_book_score_unit)!!.text =
            if (mine > 0) view.context.getString(R.string.detail_my_score, mine) else ""
        view.findViewById<android.widget.TextView>(R.id.detail_comment_peoples)!!.text =
            view.context.getString(R.string.dialog_comment_total_des, count)
        view.setOnClickListener(app.framework.common.ui.bookdetail.ClickDispatcher(this, 1))
    }
}
