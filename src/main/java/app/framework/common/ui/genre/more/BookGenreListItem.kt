/*
 * Epoxy model that binds one SearchBook into the genre_item_book layout: cover through Glide, the
 * text fields, and one tag chip per comma-separated tag, each chip with its own click listener.
 * The model id comes from the book id, so Epoxy can match rows across rebuilds.
 */
package app.framework.common.ui.genre.more

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.bookstore.model.SearchBook
import app.framework.common.ui.discover.SwitchClickListener
import app.ui.binding.BookItemBinding2
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.joynovel.app.R

/** A book of a genre list: cover, name, intro, status and tags; a tag click hands its name on. */
class BookGenreListItem(val book: SearchBook) : EpoxyModel<View>() {
    var onBookClick: ((SearchBook) -> Unit)? = null
    var onItemClick: ((String, String) -> Unit)? = null

    init {
        id("genre_book", book.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.genre_item_book

    override fun bind(view: View) {
        val binding = BookItemBinding2.bind(view)
        Glide.with(view).load(book.cover?.vert).into(binding.genreItemBookCover)
        binding.genreItemBookName.text = book.name
        binding.genreItemBookDesc.text = book.intro
        binding.searchItemBookState.text = book.className
        binding.bookScore.text = book.bookScore.toString()
        // Views are recycled, so chips from an earlier bind must be removed before new ones are
        // added.
        binding.searchItemBookFl.removeAllViews()
        // Blank pieces are dropped, so tags "fantasy,,romance," gives two chips.
        book.tags.split(',').filter { it.isNotBlank() }.forEach { tag ->
            val tagView = LayoutInflater.from(view.context).inflate(R.layout.item_filter_search, binding.searchItemBookFl, false) as TextView
            tagView.text = tag
            tagView.setOnClickListener(ClickListener(0, this, tag))
            binding.searchItemBookFl.addView(tagView)
        }
        view.setOnClickListener(SwitchClickListener(this, 1))
    }
}
