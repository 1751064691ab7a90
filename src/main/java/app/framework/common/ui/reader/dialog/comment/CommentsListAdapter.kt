/*
 * Binds each row of a paged comment list. It loads the avatar with a fallback image, builds the
 * like counter and icon, fills the name, relative time, HTML content and tags, and picks the
 * membership badges. Load-more calls pass through to the adapter's LoadMoreModule, and like,
 * report and delete taps reach the host through the child click ids registered at construction.
 */
package app.framework.common.ui.reader.dialog.comment

import android.text.Html
import util.DensityUtils
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.RelativeTime
import app.framework.common.injection.RepositoryProvider
import comment.Comment
import com.bumptech.glide.request.RequestOptions
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import de.hdodenhof.circleimageview.CircleImageView
import imageloader.GlideLoader

class CommentsListAdapter : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_comment_layout), LoadMoreModule {

    val isLoading get() = loadMoreModule.isLoading

    fun setOnLoadMoreListener(listener: () -> Unit, view: RecyclerView) = loadMoreModule.setOnLoadMoreListener { listener() }

    fun loadMoreEnd() = loadMoreModule.loadMoreEnd()

    fun loadMoreComplete() = loadMoreModule.loadMoreComplete()

    fun loadMoreFail() = loadMoreModule.loadMoreFail()

    init {
        // Only these three views report taps through the adapter's child click listener.
        addChildClickViewIds(R.id.comment_item_like_num, R.id.comment_report, R.id.comment_delete)
    }

    override fun convert(helper: BaseViewHolder, obj: Any) {
        // Every item must be a Comment, or the cast throws.
        val item = obj as Comment
        GlideLoader.with(context)
                .load(item.avatarUrl)
                .apply(RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user))
                .into(helper.getView<CircleImageView>(R.id.comment_item_avatar))


        val textView = helper.getView<AppCompatTextView>(R.id.comment_item_like_num)

        var likeNum = item.likeCount

        // A liked comment always shows at least one like.
        if (item.isLiked()) {
            // For example, a liked comment whose likeCount is still 0 shows 1.
            if (likeNum < 1) {
                likeNum = 1
            }
        }


        val drawable = ContextCompat.getDrawable(context, if (item.isLiked()) R.drawable.ic_comment_liked else R.drawable.ic_comment_unlike)

        // setCompoundDrawables uses the drawable's own bounds, so without this the icon would not
        // show.
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)

        textView.setCompoundDrawables(drawable, null, null, null)

        // With no count, the text is empty, so the padding is dropped to keep the icon from
        // sitting beside a blank gap.
        textView.compoundDrawablePadding = if (likeNum <= 0) 0 else DensityUtils.dpToPx(2f).toInt()

        textView.isSelected = item.isLiked()

        // The delete button shows only when the comment's userId equals this value.
        val userId = RepositoryProvider.sessionState


        // The timestamp is in seconds, so it is multiplied by 1000 for milliseconds, and the top
        // tag shows only when topFlag is 1.
        helper
                .setText(R.id.comment_item_name, item.nickname)
                .setText(R.id.comment_item_time, RelativeTime.format(context, item.timestamp * 1000L))
                .setGone(R.id.comment_item_top_tag, item.topFlag != 1)
                .setText(R.id.comment_item_content, Html.fromHtml(item.content))
                .setText(R.id.comment_item_like_num, if (likeNum <= 0) "" else likeNum.toString())
                .setGone(R.id.comment_delete, item.userId != userId)
                .setGone(R.id.comment_item_author, !item.isAuthor)
        // Every branch sets both badge views, so a recycled row never keeps a badge from an
        // earlier comment.
        if (item.userLevelType == 3) {
            // Only levels 2 and 4 have badges; any other level hides both views.
            when (item.userLevel) {
                2 -> {
                    helper
                            .setVisible(R.id.comment_item_avatar_level, true)
                            .setGone(R.id.user_level_iv, false)
                            .setImageResource(R.id.comment_item_avatar_level, R.drawable.ic_mine_vip_monthly)
                            .setImageResource(R.id.user_level_iv, R.drawable.icon_user_level_month)

                }

                4 -> {
                    helper
                            .setVisible(R.id.comment_item_avatar_level, true)
                            .setGone(R.id.user_level_iv, false)
                            .setImageResource(R.id.comment_item_avatar_level, R.drawable.ic_mine_vip_yearly)
                            .setImageResource(R.id.user_level_iv, R.drawable.ic_vip_inactive)
                }

                else -> {
                    helper
                            .setVisible(R.id.comment_item_avatar_level, false)
                            .setGone(R.id.user_level_iv, true)
                }
            }
        } else {
            helper
                    .setVisible(R.id.comment_item_avatar_level, false)
                    .setGone(R.id.user_level_iv, true)
        }
    }
}
