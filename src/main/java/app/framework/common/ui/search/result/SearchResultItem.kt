/*
 * An Epoxy model for one search result row. bind fills the cover, name, intro, category, score and
 * a row of tags from the SearchBook. Its id comes from the book id, so Epoxy matches rows across
 * rebuilds by book. A tag click calls tagListener with the trimmed tag and the book's sectionId. A
 * row click goes through SwitchOnClickListener with this model, and a partial impression calls
 * visibleListener with the book and recommend.
 */
package app.framework.common.ui.search.result

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.bookstore.model.SearchBook
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.search.SearchEpoxyModel
import app.ui.binding.SearchItemBinding
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import imageloader.GlideLoader
import transition.SchedulerProvider

/** One search result: a click on it opens the book ([listener]), a click on a tag opens that tag's list. */
class SearchResultItem(val book: SearchBook, val recommend: Int) : SearchEpoxyModel() {
    var listener: ((SearchBook, Int) -> Unit)? = null
    var tagListener: ((String, Int) -> Unit)? = null
    var visibleListener: ((SearchBook, Int) -> Unit)? = null

    init {
        // The "search_book" prefix and the book id as a Long form the Epoxy id.
        id("search_book", book.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.search_item

    override fun bind(view: View) {
        val binding = SearchItemBinding.bind(view)
        GlideLoader.with(view).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).transition(SchedulerProvider.io()).into(binding.bookCover)
        binding.name.text = book.name
        binding.intro.text = book.intro
        binding.state.text = book.className
        // One decimal place, for example 8.46 shows as "8.5". It is hidden when the score is 0 or
        // less.
        binding.bookScore.text = "%.1f".format(book.bookScore)
        binding.bookScore.visibility = if (book.bookScore > 0) View.VISIBLE else View.GONE
        // Views are recycled, so tags from an earlier book are cleared before new ones are added.
        binding.tagLayout.removeAllViews()
        // tags is a comma-separated string with blanks dropped: "fantasy, ,romance" gives
        // "fantasy" and "romance".
        book.tags.split(",").filter { it.isNotBlank() }.forEach { tag ->
            binding.tagLayout.addView((LayoutInflater.from(view.context).inflate(R.layout.item_filter_search, binding.tagLayout, false) as TextView).apply {
                text = tag.trim()
                setOnClickListener { tagListener?.invoke(tag.trim(), book.sectionId) }
            })
        }
        view.setOnClickListener(SwitchOnClickListener(this, 20))
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        // Epoxy reports visibility states only when a visibility tracker is attached to the list.
        // Only the partial-impression state calls visibleListener.
        if (visibilityState == VisibilityState.PARTIAL_IMPRESSION_VISIBLE) visibleListener?.invoke(book, recommend)
    }
}
