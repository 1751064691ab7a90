/*
 * Shows the TopBook list in a ViewPager with a fresh BookDetailTopAdapter on each bind, starts on
 * the book whose material_id equals current, and routes the adapter's clicks through an
 * EpoxyClickListener holding this model; onItemClick maps a clicked position back to its book for
 * listener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.framework.common.ui.bookdetail.topfans.BookDetailTopAdapter
import app.ui.binding.BookDetailTopBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R
import model.TopBook

/** The covers of the list the page was opened from; a tap hands that book to [listener]. */
class DetailTopViewPagerItem(val books: List<TopBook>, val current: Int) : EpoxyModel<View>() {
    var listener: ((TopBook) -> Unit)? = null

    init {
        id("detail_top", books.hashCode().toLong())
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_top

    override fun bind(view: View) {
        val binding = BookDetailTopBinding.bind(view)
        val adapter = BookDetailTopAdapter()
        adapter.setList(books)
        adapter.setOnItemClickListener(EpoxyClickListener(this, 0))
        binding.viewPager.adapter = adapter
        // indexOfFirst gives -1 when no book matches current, and coerceAtLeast(0) turns that into
        // the first page; e.g. a current of 7 that is absent lands on page 0. With smooth scroll
        // off, the pager opens straight on that page.
        binding.viewPager.setCurrentItem(books.indexOfFirst { it.material_id == current }.coerceAtLeast(0), false)
    }

    companion object {
        @JvmStatic
        fun onItemClick(item: DetailTopViewPagerItem, position: Int) {
            // An out-of-range position or a null listener does nothing.
            item.books.getOrNull(position)?.let { item.listener?.invoke(it) }
        }
    }
}
