package app.framework.common.ui.bookdetail

import app.book.model.Book
import app.book.model.BookChapter
import app.book.model.BookExtension2
import app.book.model.DetailModel
import app.book.model.Recommend
import app.book.model.ScoreInfo
import app.book.model.ShareInfo
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookCardItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookIntroItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailTagItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailCatalogItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentEntrance
import app.framework.common.ui.bookdetail.epoxy_models.DetailCommentItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailCopyRightItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailRecommendBookItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailTitleItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopFansItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopTips
import app.framework.common.ui.bookdetail.epoxy_models.DetailTopViewPagerItem
import app.framework.common.ui.home.SensorData
import app.ui.delegates.CaseDispatcher
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R
import comment.Comment
import model.RewardTopThree
import resource.Resource
import resource.ResourceStatus

/** The rows of the book detail page, rebuilt whenever one of its parts arrives. */
class DetailController : EpoxyController() {
    init {
        // The detail list is a four-span grid; rows take all four, recommended books one each.
        spanCount = 4
        // With duplicate filtering on, models added with an id already used are dropped, so two
        // rows with equal ids show once.
        setFilterDuplicates(true)
    }

    /**
     * buildModels copies this into a local, so most rows keep the listener present when they were
     * built. Recommended book rows read the field when tapped.
     */
    private var onItemClicked: ((BookContentModel) -> Unit)? = null
    private var onBookVisible: (() -> Unit)? = null
    private var onBookFullVisible: ((SensorData) -> Unit)? = null

    /**
     * Each part starts empty or null, and buildModels skips the rows whose part is missing or
     * empty. The exception is the book: without it nothing is built.
     */
    private var topBooks: DetailModel? = null
    private var book: Book? = null
    private var comments: List<Comment> = emptyList()
    private var recommend: Recommend? = null
    private var otherBooks: List<Book> = emptyList()
    private var chapters: List<BookChapter> = emptyList()
    private var extension: BookExtension2? = null
    private var reward: RewardTopThree? = null
    private var score: ScoreInfo? = null
    /** The book's comment count, as the comment list counts it. */
    var commentTotal = 0
    /** The title of the similar books' section. */
    var similarTitle = ""
    /**
     * Stored for the screen to read; changing it requests no rebuild.
     */
    var inLibrary = false
        private set
    /**
     * Holds the data of the last result whatever its status; only a success opens the share sheet.
     */
    var shareInfo: ShareInfo? = null
        private set
    /** The last comment report's outcome message, or the error's. */
    var reportCommentMessage: String? = null
        private set
    /** The url of the last vote-ticket picture sent for the book. */
    var giftImage: String? = null
        private set

    fun setOnEpoxyItemClickedListener(listener: (BookContentModel) -> Unit) { onItemClicked = listener }

    fun setOnBookItemVisibleChangeListener(listener: () -> Unit) { onBookVisible = listener }

    fun setOnBookItemFullVisibleChangeListener(listener: (SensorData) -> Unit) { onBookFullVisible = listener }

    fun setTopBooks(model: DetailModel) = update { topBooks = model }

    fun setBook(book: Book) = update { this.book = book }

    fun setComments(comments: List<Comment>) = update { this.comments = comments }

    fun setRecommend(recommend: Recommend) = update { this.recommend = recommend }

    fun setOtherBooks(books: List<Book>) = update { otherBooks = books }

    fun setItems(chapters: List<BookChapter>) = update { this.chapters = chapters }

    fun setExtension(extension: BookExtension2) = update { this.extension = extension }

    /**
     * Only stores the url for the screen; no rebuild is requested.
     */
    fun updateExtension(url: String) { giftImage = url }

    fun setRewardInfo(reward: RewardTopThree) = update { this.reward = reward }

    /**
     * A loading or failed result keeps the previous score, so the header shows the last known
     * reader score; the rebuild still runs.
     */
    fun setScore(result: Resource<ScoreInfo>) = update { if (result.status is ResourceStatus.Success) score = result.data }

    fun setInLibrary(inLibrary: Boolean) { this.inLibrary = inLibrary }

    /** A loaded share info asks the screen for the share sheet. */
    fun setShareInfo(result: Resource<ShareInfo>) {
        shareInfo = result.data
        // Fires only when the status is Success and the data is non-null. Any other result is
        // stored but opens nothing.
        result.data?.takeIf { result.status is ResourceStatus.Success }?.let { onItemClicked?.invoke(BookContentModel.Share(it)) }
    }

    fun setReportCommentResult(result: Resource<String>) {
        // An error's message wins, falling back to data when that message is null. An Error with
        // message "blocked" stores "blocked"; a Success with data "done" stores "done".
        reportCommentMessage = (result.status as? ResourceStatus.Error)?.message ?: result.data
    }

    /** A like that reached the server changed its comment in place; the row shows it now. */
    fun setSubmittedRepairAction(result: Resource<Pair<Int, Comment>>) = update {}

    /**
     * Drops the comment locally by id; commentTotal is left unchanged.
     */
    fun deleteMessage(commentId: Int) = update { comments = comments.filter { it.id != commentId } }

    /**
     * The state change runs before the build is requested, so the build sees it. Requests made
     * before a pending build runs lead to one build.
     */
    private fun update(change: () -> Unit) {
        change()
        requestModelBuild()
    }

    override fun buildModels() {
        // No book, no rows at all, even if comments or recommendations have arrived.
        val book = book ?: return
        val click = onItemClicked
        // The carousel needs at least one item. Each tap goes out as a recommended book with the
        // tapped item's material_id.
        topBooks?.takeIf { it.content_items.isNotEmpty() }?.let { top ->
            DetailTopViewPagerItem(top.content_items, book.id).also { item ->
                item.listener = { click?.invoke(BookContentModel.RecommendBookItem(BookContentModel.RecommendData(BookContentModel.RecommendBook(it.material_id)))) }
            }.addRow()
        }
        // The tip needs a readChapterId above 0 and a non-empty chapterTitle. It is placed inside
        // the book card, not in a row of its own.
        val tips = extension?.takeIf { it.readChapterId > 0 && it.chapterTitle.isNotEmpty() }?.let {
            DetailTopTips(it.chapterTitle, it.chapterTitle) { click?.invoke(BookContentModel.Read) }
        }
        DetailBookCardItem(book, tips).also {
            it.visibleListener = onBookVisible
            it.authorListener = { click?.invoke(BookContentModel.At(BookContentModel.AtData(book.authorId))) }
        }.addRow()
        // Tags arrive as one comma-separated string, so " fantasy, ,romance " becomes [fantasy,
        // romance]. No non-empty tag means no tag row.
        book.tags.split(",").map { it.trim() }.filter { it.isNotEmpty() }.takeIf { it.isNotEmpty() }?.let {
            DetailTagItem(it, book.sectionId).addRow()
        }
        // A null or empty rankType means no rank row; a missing rankGroupId is sent as 0.
        book.rankType?.takeIf { it.isNotEmpty() }?.let { rank ->
            val info = BookDetailInfo.ActivityInfo(book.rankGroupId ?: 0, rank)
            // The explicit "detail_rank" id keeps this title apart from the section titles, which
            // also use DetailTitleItem but with "detail_title".
            DetailTitleItem(rank).also { it.listener = { click?.invoke(BookContentModel.Activity(info)) } }.id("detail_rank", rank).addRow()
        }
        if (book.intro.isNotEmpty()) DetailBookIntroItem(book.intro).addRow()
        // Names the last chapter of the loaded list, or the book's lastChapterTitle while no
        // chapters are loaded.
        DetailCatalogItem(chapters.lastOrNull()?.name ?: book.lastChapterTitle).also {
            it.catalogClickListener = { click?.invoke(BookContentModel.Catalog) }
        }.addRow()
        // At most three fans are shown, however long the list is.
        reward?.data?.takeIf { it.isNotEmpty() }?.let { fans ->
            DetailTopFansItem(fans.take(3)).also {
                it.listener = { click?.invoke(BookContentModel.TopFans) }
                it.giftsListener = { click?.invoke(BookContentModel.GiftWall) }
            }.addRow()
        }
        // The reader's own score goes out as the story's (score.post's story_development)
        DetailCommentEntrance(book.score.toString(), commentTotal, score?.storyDevelopment ?: 0) {
            // Taps on the header go out as BookContentModel.Comments.
            click?.invoke(BookContentModel.Comments)
        }.addRow()
        // A liked comment shows at least one like, so a liked comment whose count is still 0 reads
        // 1. The shown count is also part of the row id, so a change rebinds the row.
        comments.forEachIndexed { position, comment ->
            DetailCommentItem(position, comment, if (comment.isLiked()) maxOf(1, comment.likeCount) else comment.likeCount).also { item ->
                item.onClick = { view ->
                    click?.invoke(
                        when (view) {
                            // Avatar taps open the commenter, and like-count taps vote with the
                            // row position. Any other tap, including the row itself reporting
                            // NO_ID, replies to the comment with 0 for both reply ids.
                            R.id.comment_item_avatar -> BookContentModel.At(BookContentModel.AtData(comment.userId))
                            R.id.comment_item_like_num -> BookContentModel.Vote(position, comment)
                            else -> BookContentModel.Reply(BookContentModel.ReplyData(0, 0, comment.id))
                        }
                    )
                }
            }.addRow()
        }
        // The Recommend passes itself to the rows, so its id goes into the title's id and into
        // each book's SensorData.
        recommend?.takeIf { it.data.isNotEmpty() }?.let { addBooks(it.name, it.data, it) }
        // Similar books have no Recommend, so their title id begins with "null".
        if (otherBooks.isNotEmpty()) addBooks(similarTitle, otherBooks, null)
        DetailCopyRightItem(book).also { it.callback = { click?.invoke(BookContentModel.Report) } }.addRow()
    }

    /** Every row but a recommended book takes the whole width, through the span callback of kind 2. */
    private val fullWidth = CaseDispatcher(2)

    /**
     * A row added through this extension spans the full width. Recommended books use plain addTo
     * and keep the default span of one.
     */
    private fun EpoxyModel<*>.addRow() = spanSizeOverride(fullWidth).addTo(this@DetailController)

    /**
     * The title takes the full width and each book one of four spans, so four books fill a line.
     */
    private fun addBooks(title: String, books: List<Book>, recommend: Recommend?) {
        DetailTitleItem(title).id("detail_title", "${recommend?.id} $title").addRow()
        books.forEachIndexed { index, book ->
            val sensorData = SensorData(book.id.toString(), index, index, recommend?.id?.toString())
            DetailRecommendBookItem(book, recommend, sensorData).also { item ->
                item.listener = { b, _, _ ->
                    onItemClicked?.invoke(BookContentModel.RecommendBookItem(BookContentModel.RecommendData(BookContentModel.RecommendBook(b.id))))
                }
                // Only books in these grids report full exposure to the screen.
                item.exposureListener = onBookFullVisible
            }.addTo(this)
        }
    }

    companion object {
        /** Detail rows other than the recommendation grids take the full width. */
        @JvmStatic
        fun spanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

        /**
         * Delegates to spanSize, so it also returns totalSpanCount, e.g. 4 for any position.
         */
        @JvmStatic
        fun resolveSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = spanSize(totalSpanCount, position, itemCount)
    }
}
