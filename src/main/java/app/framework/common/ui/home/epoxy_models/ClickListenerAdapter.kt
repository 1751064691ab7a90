/*
 * Routes item clicks from a FlowLayout and from BaseQuickAdapter lists to handlers on one screen
 * object, choosing the handler by the type number fixed at construction. target is cast to the
 * class that type expects, so a mismatched pairing throws ClassCastException on the first click.
 * Child-view clicks have a single path, to CommentsListDialog, whatever the type.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.reader.dialog.comment.CommentsListDialog
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.search.result.SearchFilterLayout
import app.ui.binding.ReaderPageBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import helper.CheckInPopupHelper
import app.book.model.Bookmark
import app.book.model.MotionMenu
import elritix.io.component.widget.FlowLayout

class ClickListenerAdapter(val target: Any, val type: Int) :
    FlowLayout.OnItemClickListener,
    com.chad.library.adapter.base.listener.OnItemClickListener,
    com.chad.library.adapter.base.listener.OnItemChildClickListener {

    override fun onItemClick(layout: FlowLayout, view: View, position: Int) {
        when (type) {
            // Type 1 means FilterLayout tag handling; any other value is treated as
            // SearchFilterLayout sort handling.
            1 -> FilterLayout.onTagClick(target as FilterLayout, view)
            else -> (target as SearchFilterLayout).onSortClick(view)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        CommentsListDialog.onItemChildClick(target as CommentsListDialog, adapter, view, position)
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Type 4 means a MineFragment menu click. Every other type expects a WelvaNoFragment
        // bookmark click.
        when (type) {
            4 -> {
                val fragment = target as MineFragment
                val item = adapter!!.data[position]
                // Rows that are not MotionMenu are ignored.
                if (item is MotionMenu) {
                    val helper = CheckInPopupHelper()
                    val context = fragment.requireContext()
                    // A new helper is made per click and opens the item's deepLink with the fixed
                    // "mine" string.
                    helper.open(context, item.deepLink, "mine")
                }
            }
            else -> {
                val fragment = target as WelvaNoFragment
                // position must map to a Bookmark row; a null item fails the !! and another row
                // type fails the cast.
                val item = fragment.mBookmarkAdapter.getItem(position)!! as Bookmark
                (fragment.binding!! as ReaderPageBinding).readerDrawer.c()
                // chapterEndMode is set to the bookmark's chapter id before that chapter is
                // opened.
                fragment.chapterEndMode = item.chapterId
                fragment.readerViewModel.openChapter(item.chapterPosition, item.chapterId, false)
            }
        }
    }
}
