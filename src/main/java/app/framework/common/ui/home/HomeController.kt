/*
 * Turns the store sections and the paged extra books into Epoxy models for a grid, and forwards
 * clicks and visibility changes to listeners set by the host. Every setter stores its data and
 * calls requestModelBuild. buildModels then rebuilds the whole list from sections, moreBooks and
 * loadMoreState. Ordinary section entries become BookModel cells grouped under title rows, while a
 * topic or tags section becomes one full-width model. Book cells report partial and full
 * impressions together with their SensorData.
 */
package app.framework.common.ui.home

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.book.model.Book
import app.book.model.BookRecommend
import app.book.model.BookRecommendItem
import app.framework.common.ui.home.epoxy_models.TitleItemEpoxyModel
import app.framework.common.ui.home.epoxy_models.TopTagsItem
import app.framework.common.ui.home.epoxy_models.TopicStreamerItem
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.home.model_helpers.KotlinModel
import app.framework.common.ui.home.model_helpers.LoadMoreItem
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import imageloader.GlideLoader
import model.StoreRecommend
import transition.SchedulerProvider

/**
 * The store home on a 12-span grid: each section's books under their titles (three to a row), or
 * its topic banner or tags, then the extra books with a load-more footer. A click on a book goes
 * out as type 1 with the book's id, a section's "More" or topic as type 3 with its link, a click on
 * the footer as type 5, a tag as type 26.
 */
class HomeController(private val page: String) : EpoxyController() {
    /**
     * Replaced as a whole by setHomePage. A section's index goes into its model ids and into the
     * posId of its tracking data.
     */
    private var sections: List<BookRecommend> = emptyList()
    /**
     * Extra books appended page by page. getMoreBooksSize exposes their count.
     */
    private val moreBooks = mutableListOf<Book>()
    /**
     * One of LoadMoreItem's states; NONE hides the footer.
     */
    private var loadMoreState = LoadMoreItem.NONE
    private var itemClickListener: EpoxyOnItemClickListener? = null
    private var bookVisibleListener: ((Boolean, SensorData) -> Unit)? = null
    private var bookFullVisibleListener: ((String, Boolean, SensorData) -> Unit)? = null
    private var bannerVisibleListener: ((String, String, String, Boolean, String, String) -> Unit)? = null

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        itemClickListener = listener
    }

    fun setOnBookItemVisibleChangeListener(listener: ((status: Boolean, trackData: SensorData) -> Unit)?) {
        bookVisibleListener = listener
    }

    fun setOnBookItemFullVisibleChangeListener(listener: ((recommendId: String, forceSend: Boolean, trackData: SensorData) -> Unit)?) {
        bookFullVisibleListener = listener
    }

    fun setOnBannerVisibleChangeListener(
        listener: ((bannerType: String, bannerId: String, bannerPosition: String, forceSend: Boolean, eventId: String, groupId: String) -> Unit)?
    ) {
        bannerVisibleListener = listener
    }

    /** New sections replace the page, and the extra books start over. */
    fun setHomePage(list: List<BookRecommend>) {
        sections = list
        moreBooks.clear()
        loadMoreState = LoadMoreItem.NONE
        requestModelBuild()
    }

    /**
     * Appends a page and sets the footer back to NONE, so a loading footer disappears once the
     * page has arrived.
     */
    fun addMoreBooks(books: List<Book>, recommendId: String) {
        moreBooks.addAll(books)
        loadMoreState = LoadMoreItem.NONE
        requestModelBuild()
    }

    fun getMoreBooksSize() = moreBooks.size

    fun showLoadMore() = setLoadMoreState(LoadMoreItem.LOADING)

    fun showLoadMoreEnded() = setLoadMoreState(LoadMoreItem.ENDED)

    fun showLoadMoreFailed() = setLoadMoreState(LoadMoreItem.FAILED)

    /**
     * Every state change triggers a full model build.
     */
    private fun setLoadMoreState(state: Int) {
        loadMoreState = state
        requestModelBuild()
    }

    override fun buildModels() {
        // A topic or tags section adds its single model and leaves this iteration through
        // return@forEachIndexed, which acts as a continue.
        sections.forEachIndexed { sectionIndex, section ->
            when (section.type) {
                // The topic model receives a copy of the section renamed to its first item's
                // typeTitle, or to an empty name when the list is empty.
                TOPIC -> return@forEachIndexed TopicModel(sectionIndex.toString(), section.copy(name = section.list.firstOrNull()?.typeTitle.orEmpty())).addTo(this)
                TAGS -> return@forEachIndexed TagsModel(sectionIndex.toString(), section.list.map { it.name }).addTo(this)
            }
            // groupBy keeps the order in which titles first appear. For example, items titled A,
            // B, A give group A with two items, then group B. An empty title gets no title row.
            // The title row id includes the section index, so the same title in two sections does
            // not collide.
            section.list.groupBy { it.typeTitle }.forEach { (title, items) ->
                if (title.isNotEmpty()) TitleItemEpoxyModel().withId("home_title $sectionIndex:$title")
                    .withRecommend(StoreRecommend(title, section.link)).withListener { itemClickListener?.onClick(3, it, page, null) }.addTo(this)
                // index restarts in each title group and fills both the rank and the location, for
                // example 0, 1, 0 for A, A, B. posId is the section index.
                items.forEachIndexed { index, item ->
                    BookModel("$sectionIndex:${item.id}", item.id, item.name, item.cover?.vert, item.className,
                        SensorData(item.id.toString(), index, index, posId = sectionIndex.toString())).addTo(this)
                }
            }
        }
        // The "more:" prefix keeps these ids apart from a section cell showing the same book.
        // These cells show bookTag rather than className.
        moreBooks.forEachIndexed { index, book ->
            BookModel("more:${book.id}", book.id, book.name, book.cover?.vert, book.bookTag,
                SensorData(book.id.toString(), index, index, posId = "more")).addTo(this)
        }
        // NONE hides the footer. LOADING and FAILED always show it. ENDED shows it only when extra
        // books exist, so ENDED with no extras adds nothing.
        if (loadMoreState != LoadMoreItem.NONE && (moreBooks.isNotEmpty() || loadMoreState != LoadMoreItem.ENDED)) {
            // A footer click goes out as type 5 with no data, page or tracking.
            LoadMoreItem(loadMoreState) { itemClickListener?.onClick(5, null, null, null) }.addTo(this)
        }
    }

    /**
     * One book's grid cell. key is unique per placement, so the same book can appear in several
     * places.
     */
    private inner class BookModel(
        key: String,
        private val bookId: Int,
        private val name: String,
        private val cover: String?,
        private val tag: String,
        private val sensorData: SensorData
    ) : KotlinModel(R.layout.store_item_book_grid) {
        private val coverView by bind<ImageView>(R.id.store_item_book_cover)
        private val nameView by bind<TextView>(R.id.store_item_book_name)
        private val tagView by bind<TextView>(R.id.book_tag)

        init {
            id("home_book", key)
        }

        /**
         * A third of the row: on a 12-span grid, 4 spans, so three cells fit per row.
         */
        override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount / 3

        override fun bind() {
            GlideLoader.with(coverView).load(cover).placeholder(R.drawable.place_holder_cover)
                .error(R.drawable.default_cover).transition(SchedulerProvider.io()).into(coverView)
            nameView.text = name
            tagView.text = tag
            // An empty tag hides the label instead of leaving a blank line.
            tagView.visibility = if (tag.isEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            nameView.setOnClickListener { itemClickListener?.onClick(1, bookId, page, sensorData) }
            coverView.setOnClickListener { itemClickListener?.onClick(1, bookId, page, sensorData) }
        }

        /**
         * Partial visibility changes go to bookVisibleListener. Full visibility goes to the full
         * listener with posId (or empty) as the recommend id and forceSend true. Other states are
         * ignored.
         */
        override fun onVisibilityStateChanged(visibilityState: Int, view: android.view.View) {
            when (visibilityState) {
                VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> bookVisibleListener?.invoke(true, sensorData)
                VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> bookVisibleListener?.invoke(false, sensorData)
                VisibilityState.FULL_IMPRESSION_VISIBLE -> bookFullVisibleListener?.invoke(sensorData.posId ?: "", true, sensorData)
            }
        }
    }

    /** A topic banner; a tap opens the section's link as its "More" does. */
    private inner class TopicModel(private val posId: String, private val section: BookRecommend) : EpoxyModel<TopicStreamerItem>() {
        /**
         * The id comes from the section index, so it stays stable across rebuilds of the same
         * page.
         */
        init {
            id("home_topic", posId)
        }

        override fun getDefaultLayout() = R.layout.store_book_topic_item

        override fun buildView(parent: ViewGroup) = TopicStreamerItem(parent.context)

        /**
         * Takes the whole row.
         */
        override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

        override fun bind(view: TopicStreamerItem) {
            view.posId = posId
            view.recommendBanner = section
            // The callback's first argument is ignored; the link comes from the tapped banner.
            view.callback = { _, banner -> itemClickListener?.onClick(3, banner.link, page, null) }
            view.bindData()
        }
    }

    /** A row of tags; a tapped tag goes out as type 26 with the tag. */
    private inner class TagsModel(key: String, private val tags: List<String>) : EpoxyModel<TopTagsItem>() {
        init {
            // Like the topic model, keyed by the section index.
            id("home_tags", key)
        }

        /** No layout: the view is built in code, and Epoxy gives the model class a view type of its own. */
        override fun getDefaultLayout() = 0

        override fun buildView(parent: ViewGroup) = TopTagsItem(parent.context)

        override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

        override fun bind(view: TopTagsItem) {
            // Each tag name is wrapped for the view, and the tapped tag's value is sent with click
            // type 26.
            view.recommend = TopTagsItem.Tags(tags.map { TopTagsItem.Tag(it) })
            view.onTagClick = { tag -> itemClickListener?.onClick(26, tag, page, null) }
            view.bindData()
        }
    }

    /**
     * TOPIC and TAGS are the values of section.type that buildModels renders specially.
     */
    companion object {
        const val TOPIC = "topic"
        const val TAGS = "tags"

        /** The span a model takes when it sets none of its own: the whole row. */
        @JvmStatic
        fun spanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

        /**
         * Both this and resolveSpanSize return what spanSize gives, so a change to spanSize
         * changes all three.
         */
        @JvmStatic
        fun resolveItemSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = spanSize(totalSpanCount, position, itemCount)

        @JvmStatic
        fun resolveSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = spanSize(totalSpanCount, position, itemCount)
    }
}
