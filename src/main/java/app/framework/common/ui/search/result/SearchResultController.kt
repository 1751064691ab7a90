/*
 * An Epoxy controller that keeps its own book list and load-more state. Each change calls
 * requestModelBuild, and buildModels then makes one SearchResultItem per book, plus a LoadMoreItem
 * footer when one is needed. setBooks replaces the list for a new search and addBooks appends the
 * next page; both reset the footer to NONE. The listeners are read while models are built and are
 * passed into each item.
 */
package app.framework.common.ui.search.result

import app.bookstore.model.SearchBook
import app.framework.common.ui.home.model_helpers.LoadMoreItem
import com.airbnb.epoxy.EpoxyController

/** The search results with a load-more footer; clicks on a book or on a tag go to the listeners. */
class SearchResultController : EpoxyController() {
    private val books = mutableListOf<SearchBook>()
    private var bookClickListener: ((String, Int) -> Unit)? = null
    private var tagClickListener: ((String, Int) -> Unit)? = null
    /**
     * NONE means no footer is shown.
     */
    private var loadMoreState = LoadMoreItem.NONE

    fun setBookItemClickedListener(listener: (bookId: String, index: Int) -> Unit) {
        bookClickListener = listener
    }

    fun setMFlItemClick(listener: (tag: String, section: Int) -> Unit) {
        tagClickListener = listener
    }

    /** A new search: its first page replaces the list. */
    fun setBooks(list: List<SearchBook>) {
        books.clear()
        books.addAll(list)
        loadMoreState = LoadMoreItem.NONE
        requestModelBuild()
    }

    fun addBooks(list: List<SearchBook>) {
        books.addAll(list)
        loadMoreState = LoadMoreItem.NONE
        requestModelBuild()
    }

    fun hasBooks() = books.isNotEmpty()

    fun showLoadMore() = setLoadMoreState(LoadMoreItem.LOADING)

    fun showLoadMoreEnded() = setLoadMoreState(LoadMoreItem.ENDED)

    fun showLoadMoreFailed() = setLoadMoreState(LoadMoreItem.FAILED)

    private fun setLoadMoreState(state: Int) {
        loadMoreState = state
        requestModelBuild()
    }

    override fun buildModels() {
        books.forEachIndexed { index, book ->
            SearchResultItem(book, index).apply {
                // The book id is passed as a String with the row index, for example id 1234 in row
                // 0 gives ("1234", 0).
                listener = { b, i -> bookClickListener?.invoke(b.id.toString(), i) }
                // The tag listener is handed on unchanged, so tag clicks reach it with the tag and
                // the book's sectionId.
                tagListener = tagClickListener
            }.addTo(this)
        }
        // The footer appears only after at least one book, and only in a state other than NONE.
        if (books.isNotEmpty() && loadMoreState != LoadMoreItem.NONE) {
            LoadMoreItem(loadMoreState) {}.addTo(this)
        }
    }
}
