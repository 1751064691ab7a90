/*
 * Shows a ranking screen with a tab list of ranking categories and an Epoxy book list, both fed by
 * RankingViewModel's tab and book-list streams. When tabs arrive, setTabData chooses the selected
 * tab and sub-ranking (mLeftPos, rightPos), caches that tab's sub-ranking list in mPopLists,
 * updates the title through RankingController and calls loadRankings(1). Book results then go to
 * setBookListData, which fills the controller and drives the load-more listener. Every request,
 * click event and display event reads mLeftPos and rightPos, so they must be set before
 * loadRankings runs. Tab clicks, the sub-ranking popup, pull-to-refresh, retries and controller
 * actions all route back to loadRankings.
 */
package app.framework.common.ui.ranking

import util.DensityUtils
import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.d0_2
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.ui.home.SensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.ranking.adapter.RankingTabAdapter
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.RankingSelect
import com.elritix.domain.model.RankingTab
import app.ui.binding.RankingFragmentBinding
import group.deny.app.analytics.AnalyticsHelper
import group.deny.highlight.HighlightBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import app.book.model.RankBook
import app.book.model.RankingTitle
import org.json.JSONObject
import highlight.HighlightConfig
import highlight.HighlightConstraint
import highlight.HighlightMargin
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils

class RankingFragment : BaseBindingFragment<RankingFragmentBinding>(), ScreenAutoTracker {
    lateinit var mPopWindow: HighlightBuilder
    /**
     * Index of the selected tab in mRankingTabAdapter.data, and also the key into mPopLists;
     * starts at emptyIndex.
     */
    var mLeftPos: Int = emptyIndex
    /**
     * Index of the selected entry in the selected tab's sub-ranking list; the tab click handler
     * resets it to emptyIndex.
     */
    var rightPos: Int = emptyIndex
    /**
     * Parsed from the "type" argument string; -1 when it is absent or not a number, which
     * setTabData treats as no preselected ranking.
     */
    private val mRankId by lazy {  arguments?.getString("type")?.toIntOrNull()?:-1}
    private val mSource by lazy { arguments?.getInt("source") ?: 0 }
    /**
     * Serves as both the screen URL and the "$title" track property.
     */
    private val pageTitle by lazy { if (arguments?.getBoolean("from_more", false) == true) "ranking" else "main_ranking" }

    /**
     * mStateHelper covers the tab area and mBookStateHelper covers the book list; each has its own
     * retry action.
     */
    lateinit var mStateHelper: DefaultStateHelper
    lateinit var mBookStateHelper: DefaultStateHelper

    /**
     * Assigned in onViewCreated, and both loadRankings and setBookListData call it, so neither may
     * run before the view exists.
     */
    lateinit var loadMoreListener: RankingLoadMoreListener

    val mViewModel by lazy { ViewModelProvider(this, RankingViewModel.Factory()).get(RankingViewModel::class.java) }
    private val mainViewModel by lazy { ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java) }
    private val saViewModel by lazy {ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(SensorsAnalyticsViewModel::class.java)}
    private val mSection:String by lazy { arguments?.getString("section")?:"" }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RankingFragmentBinding {
        return RankingFragmentBinding.bind(inflater.inflate(R.layout.ranking_new_frag, container, false))
    }

    val mRankingTabAdapter by lazy { RankingTabAdapter() }
    /**
     * Sub-ranking lists keyed by tab index; an entry is put only when that index has none, so
     * later tab data for the same index keeps the first list stored.
     */
    val mPopLists by lazy { SparseArray<List<RankingSelect>>() }

    private val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

    lateinit var mController: RankingController

    /**
     * While the fragment is attached and visible, clears Epoxy's recorded visibility and asks for
     * a fresh check, so impressions are counted again for newly built models. It then removes
     * modelBuildListener, so later builds do not repeat this.
     */
    val runnable by lazy {
        object : Runnable {
            override fun run() {
                if (!isDetached && isVisible) {
                    epoxyVisibilityTracker.clearVisibilityStates()
                    epoxyVisibilityTracker.requestVisibilityCheck()
                    mController.removeModelBuildListener(modelBuildListener)
                }
            }
        }
    }

    /**
     * Created and registered on mController in onViewCreated; runnable unregisters it.
     */
    var modelBuildListener: ModelBuildListener? = null

    /**
     * Marks a load as in progress. Page 1 re-enables load-more, while any other page shows the
     * controller's load-more footer. Missing ids fall back to rankTypeId 1 and rankId 0. Example:
     * with mLeftPos 2 and rightPos 1, it requests tab 2's rankTypeId, the rankId of
     * mPopLists[2][1], and the given page.
     */
    fun loadRankings(page: Int) {
        loadMoreListener.setIsLoadMore(true)
        if (page == 1) {
            loadMoreListener.setHasMoreData(true)
        } else {
            mController.showLoadMore()
        }
        val rankingTabs = mRankingTabAdapter.data

        // No request is sent until tabs have been delivered.
        if (rankingTabs.isNotEmpty()) {
            mViewModel.requestRankingList(rankingTabs[mLeftPos]?.rankTypeId ?: 1, mPopLists[mLeftPos]?.getOrNull(rightPos)?.rankId ?: 0, page)
        }
    }

    override fun getScreenUrl(): String {
        return pageTitle
    }

    override fun getTrackProperties(): JSONObject? {
        val jsonObject = JSONObject()
        jsonObject.put("\$title", pageTitle)
        return jsonObject
    }

    override fun onPause() {
        super.onPause()
        // The tracker is detached while paused and reattached in onResume, so impressions are only
        // checked while the list is on screen.
        epoxyVisibilityTracker.detach(mBinding.rankingFragmentList)
    }

    override fun onResume() {
        super.onResume()
        // Reruns setTabData with the last tab value, so a locate request made after the tabs were
        // shown selects its ranking.
        epoxyVisibilityTracker.attach(mBinding.rankingFragmentList)
        // A ranking asked for through MainViewModel after the tabs were shown is located in them now.
        if (mainViewModel.needLocate && mRankingTabAdapter.data.isNotEmpty()) mViewModel.tabSubject.value?.let(::setTabData)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The top panel shows only when the "source" argument is 1.
        mBinding.topPanel.isVisible = mSource == 1
        mBinding.toolbar.title = getString(R.string.ranking_title)

        mController = RankingController()

        // Dispatches controller clicks by type; data is cast differently for each type.
        mController.setEpoxyOnItemClickListener { type, data,text, fromWhere ->
            when (type) {
                // For this type, data is a tag string passed to the tag book list.
                26 -> TagBookListActivity.start(requireContext(),  data as String, null)
                1 -> {
                    val bookEntity = data as RankBook
                    ReaderActivity.start(requireContext(),
                        bookEntity.bookId,
                        source = "ranking"
                    )
                    // Click tracking uses the current tab and sub-ranking. A missing sub-ranking
                    // turns into the text "null", because toString on a null receiver returns
                    // "null".
                    AnalyticsHelper.trackClick(null,"ranking",fromWhere?:0, mRankingTabAdapter.data[mLeftPos].rankTypeId.toString(),bookEntity.bookId.toString(),
                        fromWhere?:0,mPopLists[mLeftPos]?.getOrNull(rightPos)?.rankId.toString(),mPopLists[mLeftPos]?.getOrNull(rightPos)?.dataType.toString())
                }
                29 -> {
                    // Here data is the anchor view. The popup lists the current tab's sub-rankings
                    // below it, and highlighting is disabled.
                    if (data is View) {
                        val builder = HighlightBuilder(this@RankingFragment)
                        with(builder) {
                            highlightImpl.highlightView.setEnableHighlight(false)
                            highlightImpl.highlightView.setInterceptBackPressed(true)
                            config {
                                HighlightConfig().apply {
                                    this.view = data
                                    val rightList: List<RankingSelect> = mPopLists[mLeftPos]
                                    tipView = layoutInflater.inflate(
                                        R.layout.ranking_pop_select_right, null
                                    ).apply {
                                        findViewById<LinearLayout?>(R.id.ranking_pop_view)?.let {
                                            it.removeAllViews()
                                            rightList.forEachIndexed { i, rankingSelect ->
                                                val rightPop = (layoutInflater.inflate(
                                                    R.layout.ranking_pop_item_tab,
                                                    it,
                                                    false
                                                ) as TextView).apply {
                                                    // The last row gets 20dp bottom padding and every
                                                    // other row 10dp, which leaves extra space under the
                                                    // list.
                                                    when (i) {
                                                        rightList.size - 1 -> setPadding(
                                                            0,
                                                            DensityUtils.dpToPx(10),
                                                            0,
                                                            DensityUtils.dpToPx(20)
                                                        )
                                                        else -> setPadding(
                                                            0, DensityUtils.dpToPx(10),
                                                            0, DensityUtils.dpToPx(10)
                                                        )
                                                    }


                                                    this.text = rankingSelect.rankTitle

                                                    setTextColor(
                                                        when (rankingSelect.rankTitle) {
                                                            // A row gets the accent color when its title equals
                                                            // the title of the selected sub-ranking in the
                                                            // adapter's tab data; all other rows use the default
                                                            // text color.
                                                            mRankingTabAdapter.data[mLeftPos].rankingSelectList[rightPos].rankTitle ->
                                                                ContextCompat.getColor(
                                                                    requireContext(),
                                                                    R.color.colorAccent
                                                                )
                                                            else -> ContextCompat.getColor(
                                                                requireContext(),
                                                                R.color.color_333333
                                                            )
                                                        }
                                                    )

                                                    // Each row shares one PopSelectClickListener built
                                                    // from the container, the list and the fragment.
                                                    setOnClickListener(
                                                        PopSelectClickListener(
                                                            it,
                                                            rightList,
                                                            this@RankingFragment
                                                        )
                                                    )
                                                }
                                                it.addView(rightPop)
                                            }
                                        }

                                    }
                                    // Replaces any existing constraints with the default set
                                    // before the margin is applied.
                                    constraints.clear()
                                    constraints.addAll(HighlightConstraint.ConstraintFactory.create(HighlightConstraint.ConstraintType.DEFAULT))
                                    margin = HighlightMargin(0, DensityUtils.dpToPx(13), 0, 11)
                                }
                            }

                            // Back press while the popup shows is intercepted, and the
                            // controller's right-side selection is reset.
                            highlightImpl.onBackPressed = {
                                mController.setRightSelect()
                            }

                            // Stored in the lateinit field before show() is called.
                            mPopWindow = this
                            mPopWindow.highlightImpl.show()
                        }
                    }
                }
                30 -> {
                    // This controller action reloads the first page of the current selection.
                    loadRankings(1)
                }
            }
        }
        // Book display events carry the current tab and sub-ranking ids; the position is passed in
        // two argument slots.
        mController.setBookItemVisibleChangeListener { bookId: String, b: Boolean, position: Int ->
            saViewModel.bookDisplayEvent(b, "ranking", SensorData(bookId, position, position, null, null, mRankingTabAdapter.data[mLeftPos].rankTypeId.toString(), mPopLists[mLeftPos]?.getOrNull(rightPos)?.rankId.toString(), mPopLists[mLeftPos]?.getOrNull(rightPos)?.dataType.toString()))
        }

        modelBuildListener = ModelBuildListener(this)
        mController.addModelBuildListener(modelBuildListener)

        mStateHelper = DefaultStateHelper(mBinding.tabState)
            .apply {
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorState(getString(R.string.something_went_wrong)) { tabRetry() }
                bindLifecycle(viewLifecycleOwner)
            }

        mBookStateHelper = DefaultStateHelper(mBinding.state)
            .apply {
                setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
                setErrorState(getString(R.string.something_went_wrong)) { bookRetry() }
                bindLifecycle(viewLifecycleOwner)
            }

        mBinding.tabList.adapter = mRankingTabAdapter
        // An item counts as partially visible once 75% of it is shown.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        with(mBinding.rankingFragmentList) {
            itemAnimator = null
            adapter = mController.adapter
            layoutManager = LinearLayoutManager(requireContext())
        }

        // The layout manager was set just above, so in this flow the GridLayoutManager fallback is
        // not used.
        loadMoreListener = RankingLoadMoreListener(this, mBinding.rankingFragmentList.layoutManager ?: GridLayoutManager(requireContext(), 6))
        mBinding.rankingFragmentList.addOnScrollListener(loadMoreListener)
        // Re-clicking the selected tab does nothing. A new tab selects its first sub-ranking,
        // caches its list if none is cached, updates the title, scrolls to the top and loads page
        // 1.
        mRankingTabAdapter.setOnItemClickListener { _, _, position ->
            if (position != mRankingTabAdapter.selectedPosition) {
                mRankingTabAdapter.selectedPosition = position
                mLeftPos = position
                rightPos = emptyIndex
                mRankingTabAdapter.data.let {
                    if (it.isNotEmpty()) {
                        val rightSelect = it[mLeftPos].rankingSelectList
                        if (mPopLists[mLeftPos] == null) {
                            mPopLists.put(mLeftPos, rightSelect)
                        }
                        // The subtitle is empty when the tab has no sub-rankings; the third
                        // argument is true only when there is more than one to choose from.
                        val rankingTitle = RankingTitle(
                            it[mLeftPos].rankTypeTitle,
                            if (rightSelect.isEmpty()) "" else rightSelect[rightPos].rankTitle,
                            rightSelect.size > 1
                        )
                        mController.setRightTitleView(rankingTitle)
                    }
                }

                mBinding.rankingFragmentList.scrollToPosition(0)
                loadRankings(1)

            }
        }

        mBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // Pull-to-refresh reloads page 1 for the current tab and sub-ranking.
        mBinding.refresh.setOnRefreshListener {
            loadRankings(1)
        }

        // The "section" argument is passed on as is, or as an empty string when it is absent.
        mViewModel.setSection(mSection)
        // Tab results are handled on the main thread by setTabData; the subscription lives in
        // disposables.
        val subscribe = ActivityCenterUtils.wrapObservable(mViewModel.tabSubject, mViewModel.tabSubject)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(::setTabData)
        disposables.add(subscribe)
        // Book-list results are handled on the main thread by setBookListData.
        val bookListSubscribe = d0_2.f(mViewModel.bookListSubject, mViewModel.bookListSubject)
            .observeOn(AndroidSchedulers.mainThread()).subscribe(::setBookListData)
        disposables.add(bookListSubscribe)
        // Only the first selection event in each second is handled, and a value of 1 scrolls the
        // list to the top.
        disposables.add(mainViewModel.observeSelection()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it == 1) {
                    mBinding.rankingFragmentList.scrollToPosition(0)
                }
            }
            .subscribe())
    }

    /**
     * Loading shows a spinner over the tabs. Success replaces the tabs, chooses the selection,
     * sets the title and loads page 1. Errors show an error state only when the book list is
     * empty, and a toast otherwise.
     */
    private fun setTabData(resource: Resource<List<RankingTab>>) {
        when (val status = resource.status) {
            ResourceStatus.Loading -> mStateHelper.showLoading()
            ResourceStatus.Success -> {
                resource.data?.let {
                    mRankingTabAdapter.setNewData(it)
                    // The selection is reset on every delivery, so without a locate request the
                    // first tab and its first sub-ranking are used.
                    mLeftPos = emptyIndex
                    rightPos = emptyIndex
                    // Scans every tab and sub-ranking for a rankId equal to the locate id or the
                    // argument id, and the last match wins. Example: tabs [A{10, 11}, B{20}] with
                    // mRankId 20 give mLeftPos 1 and rightPos 0. With no match both stay 0. The
                    // locate request is cleared afterwards.
                    if (mainViewModel.needLocate|| mRankId != -1) {
                        it.forEachIndexed { left, rankingTab ->
                            val selectList = rankingTab.rankingSelectList
                            selectList.forEachIndexed { right, rankingSelect ->
                                if(rankingSelect.rankId == mainViewModel.locateRankId || rankingSelect.rankId == mRankId){
                                    mLeftPos = left
                                    rightPos = right
                                }
                            }
                        }
                        mRankingTabAdapter.selectedPosition = mLeftPos
                        mainViewModel.needLocate = false
                        mainViewModel.locateRankId = 0
                    }
                    // The same title update as a tab click, for the tab and sub-ranking just
                    // chosen.
                    if (it.isNotEmpty()) {
                        val rightSelect = it[mLeftPos].rankingSelectList
                        if (mPopLists[mLeftPos] == null) {
                            mPopLists.put(mLeftPos, rightSelect)
                        }
                        val rankingTitle = RankingTitle(
                            it[mLeftPos].rankTypeTitle,
                            if (rightSelect.isEmpty()) "" else rightSelect[rightPos].rankTitle,
                            rightSelect.size > 1
                            )
                        mController.setRightTitleView(rankingTitle)
                    }
                    mStateHelper.showContent()
                    // Page 1 is requested only after mLeftPos and rightPos are final.
                    loadRankings(1)
                }
            }
            ResourceStatus.EmptyState -> mStateHelper.showEmpty()
            is ResourceStatus.Error -> {
                // Stops the refresh spinner in case this error came from a pull-to-refresh.
                mBinding.refresh.isRefreshing = false
                val errorMsg = ToastUtils.errorMessage(requireContext(), status.message, status.code)
                if (mController.adapter.itemCount == 0) {
                    mStateHelper.setErrorMessage(errorMsg)
                    mStateHelper.showError()
                } else {
                    ToastUtils.showToast(requireContext(), errorMsg)
                }
            }
            else -> {}
        }
    }

    /**
     * Results for the page in mViewModel.page. Page 1 resets the list and shows it, later pages
     * hand their data to the controller, and errors or empty pages stop load-more.
     */
    private fun setBookListData(resource: Resource<List<RankBook>>) {
        // The in-progress flag is cleared first for every status, so scrolling can trigger the
        // next page again.
        loadMoreListener.setIsLoadMore(false)
        when (val status = resource.status) {
            ResourceStatus.Loading -> mBookStateHelper.showLoading()
            ResourceStatus.Success -> {
                mBinding.refresh.isRefreshing = false
                // On page 1 the empty flag is cleared and the list returns to the top before it is
                // shown.
                if (mViewModel.page == 1) {
                    resource.data?.let {
                        mController.resetLoadMoreState()
                        mController.setShowEmpty(false)
                        // setData receives the current sub-ranking's rankId, or 0 when none is
                        // selected.
                        mController.setData(mPopLists[mLeftPos]?.getOrNull(rightPos)?.rankId ?: 0, it)
                        mBinding.rankingFragmentList.scrollToPosition(0)
                        mBookStateHelper.showContent()
                    }
                } else {
                    resource.data?.let {
                        mController.resetLoadMoreState()
                        mController.setData(mPopLists[mLeftPos]?.getOrNull(rightPos)?.rankId ?: 0, it)
                    } ?: run {
                        // A later page that succeeds with null data stops further loading.
                        loadMoreListener.setHasMoreData(false)
                    }
                }
            }
            ResourceStatus.Empty -> {
                // Empty means no more pages: the footer shows the end state and load-more stops.
                mController.showLoadMoreEnded()
                loadMoreListener.setHasMoreData(false)
            }
            // EmptyState shows the controller's empty view with an empty list, not the state
            // helper's empty view.
            ResourceStatus.EmptyState -> {
                mBinding.refresh.isRefreshing = false
                mController.resetLoadMoreState()
                mController.setShowEmpty(true)
                mController.setData(mPopLists[mLeftPos]?.getOrNull(rightPos)?.rankId ?: 0, listOf())
                mBookStateHelper.showContent()
            }
            is ResourceStatus.Error -> {
                mBinding.refresh.isRefreshing = false
                // A failed first page shows a toast and the error state with a retry. A failed
                // later page only marks the footer as failed.
                if (mViewModel.page == 1) {
                    val errorMsg = ToastUtils.errorMessage(requireContext(), status.message, status.code)
                    ToastUtils.showToast(requireContext(), errorMsg)
                    mBookStateHelper.showError()
                } else {
                    mController.showLoadMoreFailed()
                }
                // After any error load-more stays off until loadRankings(1) turns it back on.
                loadMoreListener.setHasMoreData(false)
            }
            else -> {}
        }
    }

    /**
     * The retry for the book area reloads page 1 with the current selection.
     */
    private fun bookRetry() = loadRankings(1)

    /**
     * The retry for the tab area goes back to the view model to fetch tabs again.
     */
    private fun tabRetry() = mViewModel.retry()

    /**
     * These accessors expose the same state the click handlers change, so writes through leftPos
     * change what loadRankings requests next.
     */
    var leftPos: Int
        get() = mLeftPos
        set(value) { mLeftPos = value }
    val controller get() = mController

    fun getRankingTabAdapter() = mRankingTabAdapter

    fun getPopLists() = mPopLists

    companion object Holder{
        /**
         * The default for both positions. It is a real index, so a reset always means the first
         * tab or the first sub-ranking.
         */
        const val emptyIndex = 0
    }
}


/**
 * Short names for the binding's views used throughout the fragment.
 */
val RankingFragmentBinding.tabState get() = rankingTabState
val RankingFragmentBinding.state get() = rankingFragmentState
val RankingFragmentBinding.tabList get() = rankingTabList
val RankingFragmentBinding.refresh get() = rankingFragmentRefresh
