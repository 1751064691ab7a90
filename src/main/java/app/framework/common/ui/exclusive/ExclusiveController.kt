/*
 * Turns a channel's sections into one flat Epoxy grid of book cards. Each section's books follow
 * the previous section's, with nothing between sections. Tapping a card opens that book's detail
 * page.
 */
package app.framework.common.ui.exclusive

import android.view.View
import app.book.model.BookRecommendItem
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.ui.binding.StoreItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.bumptech.glide.Glide
import com.joynovel.app.R
import entity.HomeSection

/** The books of a channel page's sections, section after section. */
class ExclusiveController : TypedEpoxyController<List<HomeSection>>() {

    override fun buildModels(sections: List<HomeSection>) {
        sections.forEachIndexed { index, section ->
            section.list.forEach { BookItem(index, it).addTo(this) }
        }
    }

    /** Builds the list again from the sections it holds. */
    fun refreshData() {
        // Does nothing before the first setData call.
        currentData?.let { setData(it) }
    }

    private class BookItem(section: Int, val book: BookRecommendItem) : EpoxyModel<View>() {
        init {
            // The id joins the section index with the book id, so one book listed in two sections
            // still gets two distinct model ids.
            id("exclusive$section", book.id.toLong())
        }

        override fun getDefaultLayout() = R.layout.store_item_book_grid

        override fun bind(view: View) {
            val binding = StoreItemBinding.bind(view)
            binding.bookName.text = book.name
            binding.bookTag.text = book.className
            binding.bookTag.visibility = if (book.className.isEmpty()) View.GONE else View.VISIBLE
            Glide.with(view).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover).into(binding.bookCover)
            view.setOnClickListener { BookDetailActivity.start(it.context, book.id) }
        }
    }
}
