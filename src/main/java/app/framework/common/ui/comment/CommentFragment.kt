/*
 * Shows one book's comments under a header with the book's cover, title and score, and lets the
 * user sort, page, vote on, report, delete and add comments. User actions go to CommentViewModel,
 * either through its methods or by pushing onto its voteClickSubject. Results come back on the
 * view model's Rx subjects and are handled on the main thread to update the adapter, the count
 * label and the state view. Each full reload copies sortType into the view model and sets its page
 * to 0 before calling loadComments. The firstPage flag then makes the comments handler replace the
 * list and scroll to the top instead of appending.
 */
package app.framework.common.ui.comment

import app.framework.common.ui.reader.dialog.comment.CommentsListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import android.annotation.SuppressLint
import util.DensityUtils
import com.jakewharton.rxbinding3.view.clicks
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.CommentDialogFragment
import app.framework.common.ui.comment.dialog.CommentReportDialog
import app.framework.common.ui.settings.CommonTwoDialog
import app.framework.common.widgets.DefaultStateHelper
import comment.Comment
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import group.deny.highlight.HighlightBuilder
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import app.book.model.Book
import org.json.JSONObject
import highlight.HighlightConfig
import highlight.HighlightConstraint
import highlight.HighlightMargin
import resource.ResourceStatus
import rxview.SwipeRefreshEvents
import util.ToastUtils
import app.ui.binding.BookCommentsBinding
import java.util.concurrent.TimeUnit

class CommentFragment : BaseBindingFragment<BookCommentsBinding>(), ScreenAutoTracker {
    companion object {
        private const val SORT_TYPE_LIKE = 1
        private const val SORT_TYPE_NEW = 0

        /** The rows' child clicks (vote, report, delete), for a listener set from outside. */
        fun handleItemChildClick(fragment: CommentFragment, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            fragment.adapter.getOnItemChildClickListener()?.onItemChildClick(adapter, view, position)
        }
    }

    /**
     * Set to true before a page-0 load so the next successful comments result replaces the list
     * and scrolls to the top; that handler then clears it, so later results count as load-more
     * pages.
     */
    private var firstPage : Boolean = true                  //是否是第一页

    /**
     * Server-reported total from the last successful page. It is lowered by one for each confirmed
     * delete, and it decides whether load-more has reached the end.
     */
    private var totalCount : Int = 0

    var bookId : String = ""
    var book : Book? = null
    /**
     * Copied into viewModel.sortType before every page-0 load, so the request uses the sort that
     * the label shows.
     */
    var sortType = SORT_TYPE_LIKE                     //1 liked;0最新

    /**
     * The factory runs on first access and reads bookId then. So onAttach must already have filled
     * bookId from the arguments, and a non-numeric id makes toInt throw NumberFormatException.
     */
    val viewModel: CommentViewModel  by viewModels {
        CommentViewModel.CommentViewModelFactory(
            bookId.toInt()
        )
    }

    private lateinit var stateHelper: DefaultStateHelper

    private  val adapter by lazy {
        CommentsListAdapter()
    }

    private  lateinit var  popWindow : HighlightBuilder

    /**
     * Reads the lateinit popWindow, so it throws UninitializedPropertyAccessException until the
     * sort popup has been opened once.
     */
    val mPopWindow get() = popWindow.impl

    var isSortChanged = false

    val commentViewModel get() = viewModel

    fun getSortColor(selected: Boolean) = getTextColor(selected)

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): BookCommentsBinding {
        return BookCommentsBinding.bind(inflater.inflate(R.layout.book_comment_list_frag, parent, false))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            // A missing "book_id" argument leaves bookId empty.
            bookId = it.getString("book_id") ?: ""
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created lazily once per fragment and outlives a recreated view, so its
        // rows are dropped here and this view's first result starts from an empty list.
        adapter.data.clear()

        mBinding.commentListRefresh.setScollUpChild(mBinding.commentListRv)
        mBinding.commentListRv.adapter = adapter
        mBinding.commentListRv.layoutManager = LinearLayoutManager(context)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            val comment= adapter.data[position] as Comment
            when(view?.id){
                R.id.comment_item_like_num->{
                    //网络检查
                    val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                    val networkInfo = manager.activeNetworkInfo
                    // Votes are refused up front with a toast when there is no active connected
                    // network, before any login check.
                    if (networkInfo == null || !networkInfo.isConnected) {
                        ToastUtils.showToast(
                            requireContext(),
                            getString(R.string.no_network)
                        )
                        return@setOnItemChildClickListener
                    }
                    // 666: login request code, handled in onActivityResult
                    checkLoginThenFor(666) {
                        // Emits the position and comment as a pair; the throttled subscriber
                        // further down marks that row as voting.
                        viewModel.voteClickSubject.onNext(position to comment)
                    }
                }
                R.id.comment_report->{
                    checkLoginThenFor(666) {

                        CommentReportDialog().apply {
                            onReport = { reportType ->
                                viewModel.reportComment(comment.id, reportType)
                            }
                        }.show(childFragmentManager, null)
                    }
                }
                R.id.comment_delete ->{
                     val dialog = CommonTwoDialog.DialogFactory.newInstance(
                             title = getString(R.string.comment_delete_title),
                             content = getString(R.string.comment_delete_desc),
                             rightContent = getString(R.string.delete_cap)
                     )

                     dialog.onRightClick = {
                         viewModel.deleteComment(position, comment.id)
                     }

                     dialog.show(childFragmentManager,"DeleteCommentDialog")
                }
            }
        }
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            // When the user scrolls to the end, the view model fetches the next page; results
            // arrive through commentsSubject and are appended there.
            override fun onLoadMore() = requestLoadMoreData()
        })
        mBinding.rightSelect.text= if (sortType== SORT_TYPE_LIKE) resources.getString(R.string.comment_liked)else resources.getString(R.string.comment_latest)

        // The retry action on the error state repeats a full page-0 load in the current sort and
        // sets firstPage, so the result replaces whatever was shown.
        stateHelper = DefaultStateHelper(mBinding.commentListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.ic_book_detail_comment_empty, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) {
                firstPage= true
                stateHelper.showLoading()
                viewModel.sortType = sortType
                viewModel.page = 0
                viewModel.loadComments()
            }
        }


        mBinding.apply {
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
            collapsingToolbarLayout.setExpandedTitleTextAppearance(R.style.CollapsedAppBar)
        }

        mBinding.topPanel.addOnOffsetChangedListener(CommentAppBarListener(this))

        disposables.add(mBinding.sortRightLl.clicks().subscribe {
            mBinding.rightSelectIc.isSelected = true
            // A fresh popup is built on each click, with one row per sort option. The arrow icon
            // stays selected until the dismiss callback clears it.
            HighlightBuilder(this)
                    .setEnableHighlight(false)
                    //拦截返回
                    .setInterceptBackPressed(true)
                    .setConfigProvider {
                        HighlightConfig().apply {
                            this.anchorView = mBinding.sortRightLl
                            val list = arrayListOf(
                                resources.getString(R.string.comment_liked),
                                resources.getString(R.string.comment_latest)
                            )
                            @SuppressLint("InflateParams")
                            val popView = layoutInflater.inflate(R.layout.ranking_pop_select_right, null)
                            this@apply.customView = popView
                            val chapterParent: LinearLayout? = popView.findViewById(R.id.ranking_pop_view)
                            chapterParent?.apply {
                                removeAllViews()
                                list.forEachIndexed { index, chapter ->
                                    val chapterItem = layoutInflater.inflate(
                                        R.layout.ranking_pop_item_tab,
                                        this,
                                        false
                                    ) as TextView
                                    // Only the last row gets 20dp of bottom padding; other rows
                                    // get 10dp above and below.
                                    if (index == list.size - 1) {
                                        chapterItem.setPadding(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(20))
                                    }
                                    else {
                                        chapterItem.setPadding(0, DensityUtils.dpToPx(10), 0, DensityUtils.dpToPx(10))
                                    }

                                    chapterItem.text = chapter
                                    // List index 0 is "liked" and index 1 is "latest", so the row
                                    // matching the current sortType gets the accent color. For
                                    // example, with SORT_TYPE_NEW, row 1 is colored.
                                    if (sortType==SORT_TYPE_LIKE){
                                        if (index==0){
                                            chapterItem.setTextColor(getTextColor(true))
                                        }
                                        else{
                                            chapterItem.setTextColor(getTextColor(false))
                                        }
                                    }
                                    if (sortType==SORT_TYPE_NEW){
                                        if (index==0){
                                            chapterItem.setTextColor( getTextColor(false))
                                        }
                                        else{
                                            chapterItem.setTextColor(getTextColor(true))
                                        }
                                    }
                                    chapterItem.setOnClickListener {
                                        if (index in 0..1) {
                                           // Either choice clears the rows, switches sortType and
                                           // the label, reloads from page 0 and closes the popup.
                                           // This happens even when the chosen sort is already
                                           // active.
                                           if (index==0){
                                               adapter.data.clear()
                                               sortType= SORT_TYPE_LIKE
                                               mBinding.rightSelect.text=resources.getString(R.string.comment_liked)
                                               viewModel.page = 0
                                               viewModel.sortType = sortType
                                               viewModel.loadComments()
                                               popWindow.impl.dismiss()
                                           }
                                            else{
                                               adapter.data.clear()
                                               sortType= SORT_TYPE_NEW
                                               mBinding.rightSelect.text=resources.getString(R.string.comment_latest)
                                               viewModel.page = 0
                                               viewModel.sortType = sortType
                                               viewModel.loadComments()
                                               popWindow.impl.dismiss()
                                            }
                                        }
                                    }
                                    addView(chapterItem)
                                }
                            }
                            this@apply.constraints.clear()
                            this@apply.constraints.addAll(HighlightConstraint.ConstraintFactory.create(HighlightConstraint.ConstraintType.BELOW))
                            // The top margin goes through dpToPx; the bottom value is passed as
                            // given.
                            this@apply.margin = HighlightMargin(
                                0, DensityUtils.dpToPx(13), 0, 11
                            )
                        }
                    }
            // highlight events callback
            .setDismissCallback {
                mBinding.rightSelectIc.isSelected = false
            }.also {
                // The builder is kept in popWindow so the row click handlers above can dismiss the
                // popup through impl.
                popWindow=it
                popWindow.impl.show()
            }
        })

        disposables.add(mBinding.addComment.clicks().subscribe{
            // Posting a comment needs login; the dialog gets the book id as an Int, so the same
            // numeric rule as the view model factory applies.
            checkLoginThen {
                CommentDialogFragment.newInstance(bookId.toInt()).show(
                    childFragmentManager,
                    "CommentDialogFragment"
                )
            }
        })

        // Pull-to-refresh reloads page 0 in the current sort. The spinner is cleared at the end of
        // the comments handler, whatever status arrives.
        addDisposable(SwipeRefreshEvents(mBinding.commentListRefresh).doOnNext {
            viewModel.sortType = sortType
            viewModel.page = 0
            viewModel.loadComments()
            firstPage = true
        }.subscribe())

        // Caches the emitted book in the book field, then fills the header from it.
        addDisposable(viewModel.bookSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext {
            book = it
        }.doOnNext {
            //评分显示
            mBinding.bookTitle.text = book?.name
            GlideLoader.with(mBinding.bookImage)
                .load(book?.cover?.vert ?: "")
                .error(R.drawable.default_cover)
                .placeholder(R.drawable.place_holder_cover)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(mBinding.bookImage)
            // A score of exactly 0 shows the no-score text and hides the number. Any other value
            // is formatted with one decimal; for example, 3.76 shows as "3.8" in a locale that
            // uses a dot.
            if (book?.score!=null && book?.score==0.0f){
                val score = resources.getString(R.string.detail_no_score)
                mBinding.score.text = score
                mBinding.tvScore.visibility = View.GONE
            }
            else{
                mBinding.tvScore.visibility = View.VISIBLE
                val score = String.format("%.1f", book?.score)
                mBinding.tvScore.text = score

                val scoreState= resources.getString(R.string.score)
                mBinding.score.text = scoreState
            }
        }.subscribe())


        addDisposable(viewModel.commentsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
            mBinding.commentsSize.text = String.format(getString(R.string.dialog_comment_total_des),totalCount.toString())
            val data = resource.data
            when (val status = resource.status) {
                ResourceStatus.Success -> {
                    stateHelper.showContent()
                    if (data == null) return@subscribe
                    totalCount  = data.total
                    mBinding.commentsSize.text = String.format(getString(R.string.dialog_comment_total_des),totalCount.toString())

                    // Rows are appended only for a load-more page. A refresh, sort change, retry
                    // or first load replaces the list.
                    if (adapter.loadMoreModule.isLoading && !firstPage) {
                        adapter.addData(data.items)
                    } else {
                        adapter.setList(data.items)
                    }
                    if (firstPage) {
                        mBinding.commentListRv.scrollToPosition(0)
                        firstPage = false
                    }

                    // Load-more stops once every counted comment is shown. For example, with a
                    // total of 45, 20 loaded rows call loadMoreComplete, and 45 loaded rows call
                    // loadMoreEnd.
                    if (totalCount <= adapter.data.size) {
                        adapter.loadMoreModule.loadMoreEnd()
                    } else {
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }

                is ResourceStatus.Empty -> {
                    // The empty page is shown only if no rows are displayed. Either way, paging
                    // ends.
                    if (adapter.data.size == 0) {
                        stateHelper.showEmpty()
                    } else {
                        stateHelper.showContent()
                    }
                    adapter.loadMoreModule.loadMoreEnd()
                }

                is ResourceStatus.Error -> {
                    // The full error page replaces the list only when there is nothing to keep or
                    // when a first-page load failed. A failed later page keeps its rows and only
                    // shows the toast.
                    if (adapter.data.isEmpty() || firstPage) {
                        stateHelper.showError()
                    }
                    val context = requireContext()
                    ToastUtils.showToast(
                        this.context,
                        ToastUtils.errorMessage(
                            context,
                            status.message,
                            status.code
                        )
                    )
                }

                ResourceStatus.Loading -> {
                    // While loading with no rows, the content area is kept visible instead of a
                    // state page.
                    if (adapter.data.isEmpty()) {
                        stateHelper.showContent()
                    }
                }
                ResourceStatus.EmptyState-> {
                    stateHelper.showEmpty()
                }
                else -> {}
            }

            mBinding.commentListRefresh.isRefreshing = false
        })

        addDisposable(viewModel.voteSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->
            val status = resource.status
            val data = resource.data
            when (status) {
                is ResourceStatus.Success -> {
                    data?.let {
                        // The first value of the vote result is the row position, and only that
                        // row is redrawn.
                        adapter.notifyItemChanged(it.first)
                    }
                }
                is ResourceStatus.Error -> {
                    ToastUtils.showToast(
                        context,
                        ToastUtils.errorMessage(requireContext(), status.message, status.code)
                    )
                }
                else -> {}
            }
        }.subscribe())

        // Only the first vote tap within each second gets through here. It sets isVoting on the
        // comment and redraws the row before any vote result comes back.
        addDisposable(viewModel.voteClickSubject.hide().throttleFirst(1000, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).doOnNext { pair ->
                val position = pair.first
                val comment = pair.second
                comment.isVoting = true
                adapter.notifyItemChanged(position)

            }.subscribe())

        addLazyDisposable {
            viewModel.updateSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { resource ->
                when (val status = resource.status) {
                    is ResourceStatus.Success -> {
                        // A successful update shows the message that the server returned in the
                        // result data.
                        ToastUtils.showToast(
                            requireContext(),
                            resource.data?.message
                        )
                    }
                    is ResourceStatus.Error -> {
                        ToastUtils.showToast(
                            context,
                            ToastUtils.errorMessage(requireContext(), status.message, status.code)
                        )
                    }
                    else -> {}
                }

            }
        }

        addDisposable(viewModel.triggerSubject.hide().observeOn(AndroidSchedulers.mainThread()).doOnNext { resource ->

            val status = resource.status
            val data = resource.data
            when (status) {
                is ResourceStatus.Success -> {
                    data?.let {
                        // The comment is removed only if the row at the recorded position still
                        // has the deleted id, so a list that has changed since the click is left
                        // alone. When the count reaches 0, the empty state is shown instead of the
                        // count label.
                        if ((adapter.getItem(it.first) as? Comment)?.id == it.second) {
                            adapter.remove(it.first)
                            totalCount-=1
                            if (totalCount>0){
                                mBinding.commentsSize.text = String.format(getString(R.string.dialog_comment_total_des),totalCount.toString())
                            }
                            else{
                                stateHelper.showEmpty()
                            }

                        }
                        // Marks the host activity's result as OK after a successful delete, even
                        // if no row matched, so the caller can tell that comments changed.
                        requireActivity().setResult(Activity.RESULT_OK)
                    }

                }
                is ResourceStatus.Error -> {
                    ToastUtils.showToast(
                        context,
                        ToastUtils.errorMessage(requireContext(), status.message, status.code)
                    )
                }
                else -> {}
            }

        }.subscribe())

    }

    /**
     * true gives colorAccent for the selected sort option; false gives the color_333333 resource.
     */
    private fun  getTextColor(state: Boolean) : Int{
        return if(state){
            ContextCompat.getColor(requireContext(), R.color.colorAccent)
        }else{
            ContextCompat.getColor(requireContext(), R.color.color_333333)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {

            // After login succeeds, the list is cleared and page 0 is reloaded in the current
            // sort, so per-user data such as votes can reflect the signed-in account.
            666 -> {
                if (resultCode == Activity.RESULT_OK) {
                    adapter.data.clear()
                    viewModel.sortType = sortType
                    viewModel.page = 0
                    viewModel.loadComments()
                }
            }
        }
    }

    /**
     * Paging position is kept in the view model, so this only asks it for the next page.
     */
    private fun requestLoadMoreData() {
        viewModel.loadMore()
    }

    /**
     * Name reported for this screen to the Sensors Analytics automatic page tracking; the same
     * name is sent as the $title property below.
     */
    override fun getScreenUrl() = "comment_all"

    override fun getTrackProperties(): JSONObject =
        JSONObject().apply {
            put("\$title", "comment_all")
        }
}
