/*
 * An Epoxy model that fills the shared search item layout from one SearchBook and sets the row's
 * click listener on every bind.
 */
package app.framework.common.ui.home.tag

import android.view.View
import app.bookstore.model.SearchBook
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.ui.binding.SearchItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.joynovel.app.R

/** A book of a tag's list; a click hands it to [onBookClick]. */
class TagListItem(val book: SearchBook) : EpoxyModel<View>() {
    var onBookClick: ((SearchBook) -> Unit)? = null

    init {
        // The Epoxy id comes from the book id, so the same book appearing twice in one list would
        // share an id.
        id("tag_book", book.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.search_item

    override fun bind(view: View) {
        val binding = SearchItemBinding.bind(view)
        Glide.with(view).load(book.cover?.vert).into(binding.bookCover)
        binding.name.text = book.name
        binding.intro.text = book.intro
        binding.state.text = book.className
        binding.bookScore.text = book.bookScore.toString()
        view.setOnClickListener(ClickDispatcher(this, 8))
    }
}
