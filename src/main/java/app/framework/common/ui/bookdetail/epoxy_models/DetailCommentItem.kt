/*
 * Binds one comment row from a Comment, its list position and a like count the caller has worked
 * out. bind loads the avatar, renders the content as HTML, toggles the author and pinned badges,
 * and hides the delete and report actions. It draws the like count and icon from the liked state.
 * Taps on the avatar or like count report their view id through onClick, and taps elsewhere on the
 * row report View.NO_ID.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import comment.Comment
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R
import imageloader.GlideLoader
import util.DensityUtils

/** One book review: avatar, name, text and likes; [onClick] gets the tapped part's view id. */
class DetailCommentItem(val position: Int, val comment: Comment, private val likes: Int) : EpoxyModel<View>() {
    var onClick: ((Int) -> Unit)? = null

    init {
        // Likes, like status and voting state are in the id, so a change to any of them rebinds
        // the row.
        id("detail_comment", "${comment.id} $likes ${comment.likeStatus} ${comment.isVoting}")
    }

    override fun getDefaultLayout() = R.layout.item_comment_layout

    override fun bind(view: View) {
        GlideLoader.with(view).load(comment.avatarUrl).placeholder(R.drawable.img_user)
            .into(view.findViewById<ImageView>(R.id.comment_item_avatar)!!)
        view.findViewById<TextView>(R.id.comment_item_name)!!.text = comment.nickname
        // Html.fromHtml turns markup in the content into styled text, so tags are not shown
        // literally.
        view.findViewById<TextView>(R.id.comment_item_content)!!.text = Html.fromHtml(comment.content)
        view.findViewById<View>(R.id.comment_item_author)!!.visibility = if (comment.isAuthor) View.VISIBLE else View.GONE
        // Only a topFlag of exactly 1 shows the pinned tag.
        view.findViewById<View>(R.id.comment_item_top_tag)!!.visibility = if (comment.topFlag == 1) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.comment_delete)!!.visibility = View.GONE
        view.findViewById<View>(R.id.comment_report)!!.visibility = View.GONE
        view.findViewById<TextView>(R.id.comment_item_like_num)!!.apply {
            // A count of 0 or below shows no number and drops the icon padding. For example, 0
            // shows just the icon, and 5 shows "5" 2 dp from it.
            text = if (likes <= 0) "" else likes.toString()
            setCompoundDrawablesWithIntrinsicBounds(if (comment.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike, 0, 0, 0)
            compoundDrawablePadding = if (likes <= 0) 0 else DensityUtils.dpToPx(2f).toInt()
            isSelected = comment.isLiked()
        }
        // Each click listener captures its own id from the loop, so each view reports its own id.
        listOf(R.id.comment_item_avatar, R.id.comment_item_like_num).forEach { id ->
            view.findViewById<View>(id)!!.setOnClickListener { onClick?.invoke(id) }
        }
        view.setOnClickListener { onClick?.invoke(View.NO_ID) }
    }
}
