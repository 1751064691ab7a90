/*
 * Shows a book's detail page as an Epoxy grid built by DetailController. The grid is fed by
 * BookDetailViewModel, ScoreViewModel, ReportBookViewModel and an analytics view model. onAttach
 * reads the book id from the arguments. onViewCreated then builds the controller, routes item
 * clicks to screens or view-model calls, and subscribes to the view-model streams on the main
 * thread, passing each result to the controller, a dialog or the state helper. Screens that report
 * back are started for a result, and onActivityResult turns each request code into a reload or a
 * follow-up action.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.index.BookIndexActivity
import app.framework.common.ui.bookdetail.topfans.TopFansActivity
import app.framework.common.ui.download.ChapterDownloadActivity
import app.framework.common.ui.comment.BookCommentsActivity
import app.framework.common.ui.gift.GiftSendListener
import app.framework.common.ui.gift.GiftsPackVoteFragmentDialog
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import comment.Comment
import app.ui.binding.BookDetailBinding
import effects.GiftAnimator
import com.jakewharton.rxbinding3.view.clicks
import group.deny.app.analytics.AnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import loading.LoadingDialog
import app.book.model.Book
import app.book.model.Recommend
import org.json.JSONObject

/**
 * Also acts as the gift dialog's GiftSendListener, so sent gifts come back here as animations, and
 * as a ScreenAutoTracker that gives this screen its name and title for automatic screen tracking.
 */
class BookDetailFragment : BaseBindingFragment<BookDetailBinding>(),
    GiftSendListener, ScreenAutoTracker {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Filled from the "book_id" argument in onAttach, and stays empty when there are no arguments.
     * Several calls use toInt() on it, so it must hold an integer before bookDetailViewModel or
     * any of those calls is first used.
     */
    var bookId: String = ""
        private set
    /**
     * Bundle.getInt gives 0 for a missing key, so 0 means "no recommend id" both with and without
     * arguments.
     */
    private val recommendId by lazy {
        arguments?.getInt("recommend_id") ?: 0
    }
    private val rankType by lazy {
        arguments?.getString("rank_type") ?: ""
    }
    private var extraInfo: String = ""
    /**
     * getString returns null for a missing key, so "other" is used whenever no source page was
     * passed.
     */
    private val sourcePage by lazy {
        arguments?.getString("source_page") ?: "other"
    }
    private var recommend: Recommend? = null
    private var bookInfo: Book? = null
    lateinit var mStateHelper: DefaultStateHelper
    /**
     * One list instance is kept and refilled on each comments emission, so the controller always
     * receives the same object.
     */
    private val totalComments by lazy {
        arrayListOf<Comment>()
    }
    /**
     * Kept so that report results arriving later on reportResult can be handed to the dialog that
     * is currently open.
     */
    private var infringementReportDialog: BookInfringementReportDialog? = null
    private val mReportBookViewModel by lazy {
        ViewModelProvider(
            this, ReportBookViewModel.Factory()
        )[ReportBookViewModel::class.java]
    }
    private val mScoreViewModel by lazy {
        ViewModelProvider(
            this, ScoreViewModel.ViewModelFactory()
        )[ScoreViewModel::class.java]
    }
    private val saViewModel by lazy {
        ViewModelProvider(
            this, SensorsAnalyticsViewModel.Factory()
        )[SensorsAnalyticsViewModel::class.java]
    }
    /**
     * Created on first use with the book id parsed at that moment, so it must not be touched
     * before onAttach has set bookId.
     */
    val bookDetailViewModel by lazy {
        ViewModelProvider(
            this, BookDetailViewModel.Factory(bookId.toInt())
        )[BookDetailViewModel::class.java]
    }
    private lateinit var controller: DetailController
    private var isPendingRefresh: Boolean = false

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    private val mLoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    override fun getScreenUrl(): String {
        return "details"
    }

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            // The backslash escapes Kotlin's string template, so the key sent is the literal
            // "$title".
            put("\$title", "details")
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BookDetailBinding {
        // attachToRoot is false because the fragment system adds the returned view to the
        // container itself.
        return BookDetailBinding.bind(inflater.inflate(R.layout.book_detail_frag, container, false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        mBinding.toolbar.inflateMenu(R.menu.book_detail_menu)
        mBinding.toolbar.setOnMenuItemClickListener(UiCallbackHandler(this, 0))
        controller = DetailController().apply {
            similarTitle = getString(R.string.detail_similar_books)
            setOnEpoxyItemClickedListener {
                // Each clicked Epoxy model type is mapped to a screen, a dialog or a view-model
                // call; types not listed are ignored.
                when (it) {
                    is BookContentModel.Reply -> {
                        BookReviewReplyActivity.start(
                            requireActivity(),
                            it.data.replyId,
                            it.data.targetReplyId,
                            it.data.commentId,
                            "details"
                        )
                    }
                    is BookContentModel.RecommendBookItem -> {
                        // Nothing opens when the recommended item has no book or the book has no
                        // id.
                        it.data.book?.bookId?.let { id ->
                            BookDetailActivity.start(
                                requireActivity(),
                                id
                            )
                        }
                    }
                    is BookContentModel.Activity -> {
                        // Only weekly and limited-time rank events open the rankings screen; other
                        // activity types do nothing on click.
                        when (it.data.type) {
                            BookDetailInfo.ActivityInfo.WEEKLY,
                            BookDetailInfo.ActivityInfo.LIMIT_TIME_RANK_EVENT -> {
                                BookRankingsActivity.start(
                                    requireActivity(),
                                    bookId.toInt(),
                                    "details"
                                )
                            }
                        }
                    }
                    is BookContentModel.At -> {
                        PersonalCenterActivity.start(
                            requireActivity(),
                            0,
                            it.data.at,
                            "details"
                        )
                    }
                    is BookContentModel.Catalog -> startActivity(Intent(requireContext(), BookIndexActivity::class.java).putExtra("book_id", bookId))
                    // The gift wall answers OK once a gift was sent there, and the fans row is refreshed (777)
                    is BookContentModel.GiftWall -> startActivityForResult(Intent(requireContext(), GiftWallActivity::class.java).putExtra("book_id", bookId), 777)
                    is BookContentModel.TopFans -> startActivity(Intent(requireContext(), TopFansActivity::class.java).putExtra("book_id", bookId))
                    is BookContentModel.Comments -> startActivityForResult(Intent(requireContext(), BookCommentsActivity::class.java).putExtra("book_id", bookId), 665)
                    is BookContentModel.Report -> bookDetailViewModel.loadReportInfo()
                    is BookContentModel.Read -> bookDetailViewModel.read()
                    is BookContentModel.Vote -> bookDetailViewModel.clickVoteProofread.onNext(Pair(it.position, it.comment))
                    is BookContentModel.Share -> ShareDialogFragment().apply {
                        arguments = bundleOf("title" to it.info.title, "des" to it.info.content, "img_url" to it.info.img, "link" to it.info.link)
                    }.show(childFragmentManager, null)
                    else -> Unit
                }
            }
            setOnBookItemVisibleChangeListener {
                if (isPendingRefresh) {
                    bookDetailViewModel.loadBook(bookId)
                }
            }
            // Each item that becomes fully visible is reported as a book exposure, tagged with the
            // page that opened this screen.
            setOnBookItemFullVisibleChangeListener {
                saViewModel.postBookExposure(it, sourcePage)
            }

            // Show the top books cached under the rank type, or else under the recommend id
            if (rankType.isNotBlank()) {
                WeakReferenceRegistry.entries[rankType]?.get()?.let { setTopBooks(it) }
            } else if (recommendId != 0) {
                WeakReferenceRegistry.entries[recommendId.toString()]?.get()?.let { setTopBooks(it) }
            }
        }
        // An item counts as partially seen only after 75% of it is on screen, so a row that only
        // peeks in at the edge does not fire visibility callbacks.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        mBinding.bookList.setItemViewCacheSize(20)
        // Uses four spans; the controller's span size lookup decides how many of the four each
        // model takes, so a full-width row uses 4.
        val gridLayoutManager = GridLayoutManager(requireContext(), 4)
        gridLayoutManager.spanSizeLookup = controller.spanSizeLookup
        mBinding.bookList.layoutManager = gridLayoutManager
        mBinding.bookList.adapter = controller.adapter
        mBinding.bookList.addItemDecoration(BookDetailItemDecoration())
        mBinding.bookList.addOnScrollListener(BookDetailScrollListener(this, gridLayoutManager))
        mBinding.bottomCard.isEnabled = true

        mStateHelper = DefaultStateHelper(mBinding.listStatus).apply {
            setEmptyState(
                R.drawable.img_list_empty_state,
                getString(R.string.there_is_nothing)
            )
            // The error state's retry action reloads the whole book.
            setErrorState(getString(R.string.something_went_wrong)) {
                bookDetailViewModel.loadBook(bookId)
            }
            bindLifecycle(viewLifecycleOwner)
        }
        disposables.add(
            mBinding.readButton.clicks()
                .subscribe {
                    bookDetailViewModel.read()
                }
        )
        disposables.add(
            mBinding.addLibraryLayout.clicks()
                .subscribe {
                    // The same request code 776 is handled in onActivityResult, where a successful
                    // result refreshes the favourite state.
                    checkLoginThenFor(776) { bookDetailViewModel.addBookFav(bookId) }
                }
        )
        disposables.add(
            mBinding.sendGiftLayout.clicks()
                .subscribe {
                    // Request code 667 matches the onActivityResult branch that opens the gift
                    // dialog once the result is OK.
                    checkLoginThenFor(667) { openGiftDialog() }
                }
        )
        disposables.add(
            bookDetailViewModel.libraryFull.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // When the library is full, the add button is disabled, and it is enabled
                    // again on a false emission.
                    mBinding.addLibraryLayout.isEnabled = !it
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.book.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // The latest book is kept so that openChapterDownload can pass its vertical
                    // cover. Receiving a book is also what replaces the loading or error state
                    // with the content.
                    bookInfo = it
                    controller.setBook(it)
                    saViewModel.postBookDetailEvent(it, sourcePage)
                    mStateHelper.showContent()
                }
        )
        disposables.add(
            bookDetailViewModel.comments.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    // Clearing first means each emission replaces the shown comments instead of
                    // appending to them.
                    totalComments.clear()
                    totalComments.addAll(it.items)
                    controller.commentTotal = it.total
                    controller.setComments(totalComments)
                }
        )
        disposables.add(
            bookDetailViewModel.recommend.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    recommend = it
                    controller.setRecommend(it)
                }
        )
        disposables.add(
            bookDetailViewModel.bookFav.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    controller.setInLibrary(it)
                }
        )
        disposables.add(
            bookDetailViewModel.bookError.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    mStateHelper.showError()
                }
        )
        disposables.add(
            bookDetailViewModel.otherBooks.hide()
                .observeOn(AndroidSchedulers.mainThread()).subscribe {
                    controller.setOtherBooks(it)
                }
        )
        disposables.add(
            mReportBookViewModel.reportResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Nothing happens when no report dialog has been opened yet.
                    infringementReportDialog?.onReportResult(it)
                }
        )
        disposables.add(
            mReportBookViewModel.reportCommentResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    controller.setReportCommentResult(it)
                }
        )
        disposables.add(
            bookDetailViewModel.voteResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setSubmittedRepairAction(it)
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.clickVoteProofread.hide()
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    bookDetailViewModel.vote(it.first, it.second)
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.shareInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setShareInfo(it)
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.rewardInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setRewardInfo(it)
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.deleteMessage.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.deleteMessage(it)
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.extension.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setExtension(it)
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.deleteResult.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe()
        )
        disposables.add(
            mScoreViewModel.searchResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Both score streams close the loading dialog. After a submit, the score is
                    // queried again, so the controller shows the updated value through
                    // searchResults.
                    mLoadingDialog.dismiss()
                    controller.setScore(it)
                }.subscribe()
        )
        disposables.add(
            mScoreViewModel.submitResults.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    mLoadingDialog.dismiss()
                    // A book id that is not a number is sent as 0.
                    mScoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
                }.subscribe()
        )
        disposables.add(
            bookDetailViewModel.readBook.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { ReaderActivity.start(requireContext(), it, source = "details") }
        )
        disposables.add(
            bookDetailViewModel.reportInfo.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // A report-info response without data opens no dialog.
                    val infos = it.data ?: return@subscribe
                    infringementReportDialog = BookInfringementReportDialog().apply {
                        this.infos = infos
                        // Links chosen in the report dialog open in the external web screen.
                        onTortClick = { url -> app.framework.common.ui.web.ExternalWebActivity.start(requireContext(), url) }
                        show(this@BookDetailFragment.childFragmentManager, null)
                    }
                }
        )
        disposables.add(
            bookDetailViewModel.items.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    controller.setItems(it)
                }.subscribe()
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK answers lead to an action; cancelled or unknown requests are ignored.
        // Codes 665 and 777 come from the comments and gift-wall screens started above.
        when {
            requestCode == 665 && resultCode == Activity.RESULT_OK -> {
                bookDetailViewModel.loadBook(bookId)
            }
            requestCode == 777 && resultCode == Activity.RESULT_OK -> {
                bookDetailViewModel.refreshRewardInfo()
            }
            requestCode == 776 && resultCode == Activity.RESULT_OK -> {
                bookDetailViewModel.refreshBookFav()
            }
            requestCode == 666 && resultCode == Activity.RESULT_OK -> {
                // The book is reloaded before the download screen opens, so this page is current
                // when the user comes back.
                bookDetailViewModel.loadBook(bookId)
                openChapterDownload()
            }
            requestCode == 667 && resultCode == Activity.RESULT_OK -> {
                openGiftDialog()
            }
        }
    }

    /**
     * Passes the cover of the last loaded book, or null if no book has arrived yet.
     */
    fun openChapterDownload() = ChapterDownloadActivity.start(requireContext(), bookId.toInt(), bookInfo?.cover?.vert)

    /**
     * Falls back to book id 0 when the id is not a number.
     */
    fun reportBook(type: String) = mReportBookViewModel.reportBook(bookId.toIntOrNull() ?: 0, type)

    fun openGiftDialog() {
        val dialog = GiftsPackVoteFragmentDialog()
        val bundle = Bundle()
        bundle.putInt("book_id", bookId.toInt())
        bundle.putBoolean("book_gift", true)
        bundle.putString("source_page", "details")
        bundle.putInt("page_position", 0)
        dialog.arguments = bundle
        // Registering this fragment as the listener routes the dialog's outcome to onCount,
        // onImage or onError.
        dialog.listener = this
        dialog.show(childFragmentManager, null)
        // The click is logged to two analytics helpers, both with the position "detail".
        AnalyticsHelper.mFbLogger.a(
            bundleOf(
                "position" to "detail",
            ), "send_gift_click"
        )
        AnalyticsHelper.mAnalytics.sendGiftClick("detail")
    }

    override fun onPause() {
        super.onPause()
        // The tracker is attached only while the fragment is resumed, so no visibility or exposure
        // events are reported while it is paused.
        epoxyVisibilityTracker.detach(mBinding.bookList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.bookList)
        // The score is queried again on every resume, so it also picks up changes made on other
        // screens.
        mScoreViewModel.searchScore(bookId.toIntOrNull() ?: 0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.run {
            // Runs before onViewCreated, so the id is already set when the subscriptions and the
            // lazy view model first use it.
            bookId = getString("book_id") ?: ""
        }
    }

    override fun onCount(total: Int) {
        // Plays the count animation with the total from the dialog, then reloads the reward info
        // so the page shows the new gift.
        GiftAnimator.playCount(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, total, this)
        bookDetailViewModel.refreshRewardInfo()
    }

    override fun onImage(url: String?) {
        GiftAnimator.playDrawable(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, R.drawable.ic_gift_vote_ticket_num, this)
        if (url != null) {
            // A null url only plays the animation and leaves the extension row unchanged.
            controller.updateExtension(url)
        }
    }

    override fun onError(msg: String?) {
        // The failure message is shown through the same success frame and image views used by the
        // other callbacks.
        GiftAnimator.playImage(mBinding.giftSuccessFrame, mBinding.giftSuccessImage, msg, this)
    }
}
