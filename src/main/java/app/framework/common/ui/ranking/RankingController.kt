/*
 * Keeps the ranking screen's state in fields. Each setter stores its value and calls
 * requestModelBuild. buildModels then emits, in a fixed order, the header, then either the empty
 * model alone or one model per book, then the load-more footer when there are books and a load
 * state. Clicks go through one listener, and book impressions go through the visibility listener.
 */
package app.framework.common.ui.ranking

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.book.model.RankBook
import app.book.model.RankingTitle
import app.framework.common.ui.home.model_helpers.KotlinModel
import app.framework.common.ui.home.model_helpers.LoadMoreItem
import app.framework.common.ui.ranking.epoxy_models.BookRankingNewItem
import app.ui.binding.RankingSelectBinding
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R

/**
 * The ranking list: a header with the tab's title and the chosen ranking, the books, and a
 * load-more footer. Clicks go out as (type, data, text, position): 1 a book, 26 a tag, 29 the
 * ranking picker (data is its view), 30 the empty view.
 */
class RankingController : EpoxyController() {
    private var itemClickListener: ((Int, Any?, String?, Int?) -> Unit)? = null
    private var visibleChangeListener: ((String, Boolean, Int) -> Unit)? = null
    private var title = RankingTitle()
    /**
     * True while the ranking picker is open; it turns the header arrow, and setRightTitleView and
     * setRightSelect reset it.
     */
    private var selectOpen = false
    /**
     * Used only in book model ids, so the same book under another ranking gets a new id.
     */
    private var rankId = 0
    private var books: List<RankBook> = emptyList()
    private var showEmpty = false
    private var loadMoreState = LoadMoreItem.NONE

    fun setEpoxyOnItemClickListener(listener: ((type: Int, data: Any?, text: String?, fromWhere: Int?) -> Unit)?) {
        itemClickListener = listener
    }

    fun setBookItemVisibleChangeListener(listener: ((bookId: String, visible: Boolean, position: Int) -> Unit)?) {
        visibleChangeListener = listener
    }

    fun setRightTitleView(rankingTitle: RankingTitle) {
        title = rankingTitle
        selectOpen = false
        requestModelBuild()
    }

    /** The picker closed, on a new ranking ([rankTitle]) or without one. */
    fun setRightSelect(rankTitle: String? = null) {
        selectOpen = false
        // copy keeps leftTitle and selectMenu; a null rankTitle only closes the picker.
        if (rankTitle != null) title = title.copy(rightTitle = rankTitle)
        requestModelBuild()
    }

    /** The books of [rankId] so far, replacing those shown. */
    fun setData(rankId: Int, list: List<RankBook>) {
        this.rankId = rankId
        books = list
        requestModelBuild()
    }

    fun setShowEmpty(show: Boolean) {
        showEmpty = show
        requestModelBuild()
    }

    fun showLoadMore() = setLoadMoreState(LoadMoreItem.LOADING)

    fun showLoadMoreEnded() = setLoadMoreState(LoadMoreItem.ENDED)

    fun showLoadMoreFailed() = setLoadMoreState(LoadMoreItem.FAILED)

    fun resetLoadMoreState() = setLoadMoreState(LoadMoreItem.NONE)

    private fun setLoadMoreState(state: Int) {
        loadMoreState = state
        requestModelBuild()
    }

    override fun buildModels() {
        RankingSelectModel(title, selectOpen) {
            // The arrow state is rebuilt before the click goes out, with the clicked view as data
            // and the current right title as text.
            selectOpen = true
            requestModelBuild()
            itemClickListener?.invoke(29, it, title.rightTitle, null)
        }.addTo(this)
        if (showEmpty) {
            EmptyModel { itemClickListener?.invoke(30, null, null, null) }.addTo(this)
            // Returning here leaves out the books and the footer while the empty view shows.
            return
        }
        books.forEachIndexed { index, book ->
            RankBookModel(book, index, rankId, itemClickListener, visibleChangeListener).addTo(this)
        }
        // The footer needs at least one book; its click reports 30 with no data, the same event as
        // the empty view.
        if (books.isNotEmpty() && loadMoreState != LoadMoreItem.NONE) {
            LoadMoreItem(loadMoreState) { itemClickListener?.invoke(30, null, null, null) }.addTo(this)
        }
    }

    private class RankingSelectModel(
        private val title: RankingTitle,
        private val open: Boolean,
        private val onSelect: (View) -> Unit
    ) : EpoxyModel<View>() {
        init {
            // title and open are part of the id, so a changed header is a new model to Epoxy
            // rather than an update of the old one.
            id("ranking_select", title.toString(), open.toString())
        }

        override fun getDefaultLayout() = R.layout.ranking_select_item

        override fun bind(view: View) = with(RankingSelectBinding.bind(view)) {
            rankingSelectTitle.text = title.leftTitle
            rankingRightSelect.text = title.rightTitle
            rankingRightSelectIc.visibility = if (title.selectMenu) View.VISIBLE else View.GONE
            rankingRightSelectIc.rotation = if (open) 180f else 0f
            // Without selectMenu the row gets a null listener, which also clears a listener left
            // by an earlier bind of a recycled view.
            rankingRightLl.setOnClickListener(if (title.selectMenu) View.OnClickListener { onSelect(it) } else null)
        }
    }

    private class EmptyModel(private val onClick: () -> Unit) : KotlinModel(R.layout.state_empty) {
        private val image by bind<ImageView>(R.id.state_empty_image)
        private val desc by bind<TextView>(R.id.state_empty_desc)

        init {
            id("ranking_empty")
        }

        override fun bind() {
            image.setImageResource(R.drawable.img_list_empty_state)
            desc.setText(R.string.there_is_nothing)
            image.setOnClickListener { onClick() }
        }
    }

    private class RankBookModel(
        private val book: RankBook,
        private val index: Int,
        rankId: Int,
        private val clickListener: ((Int, Any?, String?, Int?) -> Unit)?,
        private val visibleListener: ((String, Boolean, Int) -> Unit)?
    ) : EpoxyModel<BookRankingNewItem>() {
        init {
            // For example, rankId 3 and book 42 at index 0 give "3:42:0".
            id("rank_book", "$rankId:${book.bookId}:$index")
        }

        override fun getDefaultLayout() = R.layout.ranking_book_item

        /**
         * The view is built in code, but the layout from getDefaultLayout still serves as Epoxy's
         * view type.
         */
        override fun buildView(parent: ViewGroup) = BookRankingNewItem(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        override fun bind(view: BookRankingNewItem) {
            view.book = book
            view.index = index
            // The callback reports the book and index that the view passes in, not the model's
            // fields.
            view.listener = { book, index -> clickListener?.invoke(1, book, book.name, index) }
            // A tag goes out as both data and text, with this book's index as the position.
            view.tagListener = { tag -> clickListener?.invoke(26, tag, tag, index) }
            view.bindData()
        }

        override fun onVisibilityStateChanged(visibilityState: Int, view: BookRankingNewItem) {
            when (visibilityState) {
                // The id goes out as a string, so 42 becomes "42"; other visibility states are
                // ignored.
                VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> visibleListener?.invoke(book.bookId.toString(), true, index)
                VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> visibleListener?.invoke(book.bookId.toString(), false, index)
            }
        }

        /**
         * rankId and the listeners are not compared, so only a different book or index makes Epoxy
         * rebind.
         */
        override fun equals(other: Any?) = other is RankBookModel && other.book == book && other.index == index

        override fun hashCode() = book.hashCode() * 31 + index
    }
}
