/*
 * Shows the results of a book search for one keyword and lets the user narrow them with type,
 * genre and status filters. The keyword comes from the fragment arguments and later from
 * SearchActivity.SearchEvent posts, which arrive only while the fragment is resumed. onViewCreated
 * wires the result list, scroll listener and state helper, issues the first search, then
 * subscribes to the search view model's first-page, next-page and filter-option streams. It also
 * subscribes to the activity-scoped hint view model, whose recommended books and hot keywords fill
 * the empty state. Filter choices live on the search view model, and the chip row under the filter
 * button mirrors them.
 */
package app.framework.common.ui.search.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.home.SensorData
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.hint.SearchHintViewModel
import app.framework.common.ui.search.hint.SearchRecommendAdapter
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.FilterSearchDisplayItemBinding
import app.ui.binding.HotItemBinding
import app.ui.binding.SearchResultBinding
import group.deny.app.analytics.AnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import app.bookstore.model.SearchBook
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject
import resource.ResourceStatus
import util.ToastUtils
import elritix.io.component.widget.FlowLayout

class SearchResultFragment : BaseBindingFragment<SearchResultBinding>(), ScreenAutoTracker {

    /**
     * Built in onViewCreated, so any code that touches it must run after the view exists.
     */
    private lateinit var controller: SearchResultController
    /**
     * Scoped to this fragment, so its filter values and result streams last only as long as the
     * fragment.
     */
    val viewModel: SearchViewModel by lazy {
        ViewModelProvider(this, SearchViewModel.ViewModelFactory())
            .get(SearchViewModel::class.java)
    }
    /**
     * Scoped to the activity rather than the fragment, so recommendations and hot keywords are
     * shared with the rest of the search screen.
     */
    private val searchHintViewModel by lazy {
        ViewModelProvider(requireActivity(), SearchHintViewModel.ViewModelFactory())
            .get(SearchHintViewModel::class.java)
    }

    private val sensorsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory())
            .get(SensorsAnalyticsViewModel::class.java)
    }

    /**
     * Kept in the same order as the hot-keyword chips, because the chip click handler looks words
     * up here by chip index.
     */
    internal val hotKeywords = mutableListOf<String>()

    private val recommendAdapter by lazy {
        SearchRecommendAdapter()
    }

    private lateinit var stateHelper: DefaultStateHelper

    private lateinit var loadMoreListener: SearchResultScrollListener

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    /**
     * Filled from the recommend stream and read only when an EmptyState result arrives, to report
     * an impression for each recommended book.
     */
    private val recommendBooks by lazy {
        ArrayList<SearchBook>()
    }

    /**
     * Holds the posId of the last recommendation batch, sent as the position id in empty-state
     * impression events.
     */
    private var totalCount = 0

    /**
     * Starts as the argument value, or empty when there is none, and is replaced by each non-empty
     * SearchEvent.
     */
    var keyword: String = ""

    val filterLayout: SearchFilterLayout by lazy {
        SearchFilterLayout(requireContext()).apply {
            // Runs when the panel is submitted: invalid submissions change nothing, otherwise the
            // three filters are stored, the list is searched again and the chip row is rebuilt
            // from scratch.
            setOnSubmitListener { isValid, type, genre, status ->
                if (!isValid) return@setOnSubmitListener
                viewModel.typeFilter = type
                viewModel.genreFilter = genre
                viewModel.statusFilter = status
                // Sets the list footer to its loading state before the new search starts.
                controller.showLoadMore()
                viewModel.search(keyword)
                updateFilterVisibility()
                // Clearing first keeps the chips from piling up over several submissions; at most
                // one chip per non-null filter is added below.
                mBinding.filterGroup.removeAllViews()
                // The filter value's second component is the label shown on the chip.
                viewModel.typeFilter?.let {
                    val child = FilterSearchDisplayItemBinding.inflate(
                        layoutInflater, mBinding.filterGroup, false
                    )
                    child.wordText.text = it.second
                    child.clearIcon.setOnClickListener {
                        mBinding.filterGroup.removeView(child.rootLayout)
                        // The group numbers 1, 2 and 3 go with the type, genre and status chips;
                        // passing the matching number keeps the panel in step with the removed
                        // chip.
                        resetGroup(1, true)
                        viewModel.typeFilter = null
                        updateFilterVisibility()
                        // Searches again with the remaining filters, because the filter values
                        // stay on the view model between searches.
                        viewModel.search(keyword)
                    }
                    mBinding.filterGroup.addView(child.rootLayout)
                }
                viewModel.genreFilter?.let {
                    val child = FilterSearchDisplayItemBinding.inflate(
                        layoutInflater, mBinding.filterGroup, false
                    )
                    child.wordText.text = it.second
                    child.clearIcon.setOnClickListener {
                        mBinding.filterGroup.removeView(child.rootLayout)
                        resetGroup(2, true)
                        viewModel.genreFilter = null
                        updateFilterVisibility()
                        viewModel.search(keyword)
                    }
                    mBinding.filterGroup.addView(child.rootLayout)
                }
                viewModel.statusFilter?.let {
                    val child = FilterSearchDisplayItemBinding.inflate(
                        layoutInflater, mBinding.filterGroup, false
                    )
                    child.wordText.text = it.second
                    child.clearIcon.setOnClickListener {
                        mBinding.filterGroup.removeView(child.rootLayout)
                        resetGroup(3, true)
                        viewModel.statusFilter = null
                        updateFilterVisibility()
                        viewModel.search(keyword)
                    }
                    mBinding.filterGroup.addView(child.rootLayout)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SearchResultBinding {
        return SearchResultBinding.bind(inflater.inflate(R.layout.search_result_frag, container, false))
    }

    private fun updateFilterVisibility() {
        // The filter button is selected and the divider line shown exactly when at least one of
        // the three filters is set, so this must run after any filter change.
        if (viewModel.typeFilter == null && viewModel.genreFilter == null && viewModel.statusFilter == null) {
            mBinding.searchFilter.isSelected = false
            mBinding.filterLine.isVisible = false
        } else {
            mBinding.searchFilter.isSelected = true
            mBinding.filterLine.isVisible = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments the keyword stays empty and the first search in onViewCreated runs
        // with it.
        arguments?.let {
            keyword = it.getString(ARGS_KEYWORD, "")
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with registration in onResume; EventBus throws if the same subscriber registers
        // twice, so these two must stay balanced.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onReceiveKeyword(event: SearchActivity.SearchEvent) {
        // Empty keywords are ignored, so the current results and filters stay as they are.
        if (event.keyword.isEmpty()) return
        // Filters are dropped only when the keyword changes; repeating the same keyword searches
        // again with the current filters.
        if (keyword != event.keyword) {
            mBinding.filterGroup.removeAllViews()
            viewModel.typeFilter = null
            viewModel.genreFilter = null
            viewModel.statusFilter = null
            updateFilterVisibility()
        }
        keyword = event.keyword
        viewModel.search(event.keyword)
    }

    override fun onResume() {
        super.onResume()
        EventBus.getDefault().register(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = SearchResultController().apply {
            // Opens the reader for the tapped book and sends a search_book_click event with the
            // book id, keyword and list index.
            setBookItemClickedListener { bookId, index ->
                ReaderActivity.start(requireContext(), bookId.toInt(), source = "search")
                val properties = JSONObject()
                properties.put("book_id", bookId)
                properties.put("keyword", keyword)
                properties.put("index", index)
                AnalyticsHelper.sensorsApi?.track("search_book_click", properties)
            }
            setMFlItemClick { tag, section ->
                TagBookListActivity.start(requireContext(), tag, section)
            }
        }
        // A result item counts as partly seen once 75 percent of it is on screen.
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        epoxyVisibilityTracker.attach(mBinding.searchResultList)
        with(mBinding.searchResultList) {
            // Item animations are off for the result list.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(SearchResultBookDecoration())
            val layoutManager = mBinding.searchResultList.layoutManager
                ?: LinearLayoutManager(requireContext())
            // The scroll listener gets the layout manager assigned just above; its more-data and
            // loading flags are set from the result streams below.
            loadMoreListener = SearchResultScrollListener(this@SearchResultFragment, layoutManager)
            addOnScrollListener(loadMoreListener)
        }

        // Bound to the view lifecycle; retrying from the error state runs the current keyword
        // search again.
        stateHelper = DefaultStateHelper(mBinding.searchResultStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), View.OnClickListener {
                viewModel.search(keyword)
            })
        }
        mBinding.searchFilter.setOnClickListener {
            filterLayout.show()
        }
        // A tap on the empty-state recommend view takes the user back to the search input screen.
        mBinding.searchResultStatus.getEmptyRecommendView()?.setOnClickListener {
            (requireActivity() as? SearchActivity)?.backToSearch()
        }
        mBinding.searchResultStatus.setOnClickListener {
            viewModel.search(keyword)
        }
        viewModel.search(keyword)
        disposables.add(
            viewModel.searchResults
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Reset on every first-page emission; only the Completed and EmptyState
                    // branches turn more data off again.
                    loadMoreListener.setHasMoreData(true)
                    val data = it.data
                    when {
                        // A successful page with a null body or null item list changes nothing on
                        // screen.
                        it.status == ResourceStatus.Success -> {
                            if (data != null) {
                                val books = data.items
                                if (books != null) {
                                    if (books.isEmpty()) {
                                        // With no results, the filter row stays visible only while
                                        // chips exist, so the user can still remove filters that
                                        // may have caused the empty list.
                                        mBinding.searchFilterView.isVisible = mBinding
                                            .filterGroup.childCount > 0
                                        stateHelper.showEmpty()
                                    } else {
                                        mBinding.searchFilterView.isVisible = true
                                        stateHelper.showContent()
                                        controller.setBooks(books)
                                        // A new first page replaces the old list, so the view
                                        // jumps back to the top.
                                        mBinding.searchResultList.scrollToPosition(0)
                                    }
                                }
                            }
                        }
                        it.status is ResourceStatus.Completed -> {
                            // Completed with books already shown means the last page is reached:
                            // paging stops and the footer shows the end marker.
                            if (!controller.hasBooks()) {
                                stateHelper.showEmpty()
                            } else {
                                stateHelper.showContent()
                                loadMoreListener.setHasMoreData(false)
                                controller.showLoadMoreEnded()
                            }
                        }
                        it.status is ResourceStatus.Error -> {
                            val error = it.status as ResourceStatus.Error
                            val errorMessage = ToastUtils.errorMessage(requireContext(), error.message, error.code)
                            // A full-screen error only replaces an empty list; with books already
                            // on screen the error is shown as a toast and the list stays.
                            if (!controller.hasBooks()) {
                                stateHelper.setErrorMessage(errorMessage)
                                stateHelper.showError()
                            } else {
                                ToastUtils.showToast(requireContext(), errorMessage)
                            }
                        }
                        it.status == ResourceStatus.Loading -> {
                            // The loading state is shown only when the list is empty, so a
                            // re-search keeps older results visible until new ones arrive.
                            if (!controller.hasBooks()) {
                                stateHelper.showLoading()
                            }
                        }
                        it.status == ResourceStatus.EmptyState -> {
                            mBinding.searchFilterView.isVisible = mBinding
                                .filterGroup.childCount > 0
                            stateHelper.showEmpty()
                            loadMoreListener.setHasMoreData(false)
                            // Each recommended book is reported with its index as both positions
                            // and totalCount as posId; for example three books with totalCount 5
                            // send events for indexes 0, 1 and 2, each with posId "5", then one
                            // module exposure for "5".
                            if (recommendBooks.isNotEmpty()) {
                                recommendBooks.forEachIndexed { index, searchBook ->
                                    sensorsViewModel.bookDisplayEvent(
                                        true, "search",
                                        SensorData(
                                            searchBook.id.toString(),
                                            index,
                                            index,
                                            posId = "$totalCount"
                                        )
                                    )
                                }
                                sensorsViewModel.trackModuleExposure(
                                    "$totalCount", 0,
                                    "search", true
                                )
                            }
                        }
                    }
                }
                .subscribe()
        )

        disposables.add(
            viewModel.filterOptions
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // New filter options reset all chosen filters and chips, because old
                    // selections may not match the new option set.
                    if (it.status == ResourceStatus.Success) {
                        mBinding.filterGroup.removeAllViews()
                        viewModel.typeFilter = null
                        viewModel.genreFilter = null
                        viewModel.statusFilter = null
                        updateFilterVisibility()
                        it.data?.let { data ->
                            filterLayout.setData(data)
                        }
                    }
                }
                .subscribe()
        )

        disposables.add(
            viewModel.moreResults
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // Every next-page emission, of any status, clears the listener's loading flag
                    // so paging can be asked for again.
                    loadMoreListener.setIsLoadMore(false)
                    val data = it.data
                    when {
                        it.status == ResourceStatus.Success -> {
                            if (data != null) {
                                val books = data.items
                                if (books != null) {
                                    // An empty next page ends paging and shows the end marker; a
                                    // non-empty one is added after the books already listed.
                                    if (books.isEmpty()) {
                                        stateHelper.showContent()
                                        loadMoreListener.setHasMoreData(false)
                                        controller.showLoadMoreEnded()
                                    } else {
                                        controller.addBooks(books)
                                    }
                                }
                            }
                        }
                        it.status is ResourceStatus.Completed -> {
                            stateHelper.showContent()
                            loadMoreListener.setHasMoreData(false)
                            controller.showLoadMoreEnded()
                        }
                        // A failed next page keeps the loaded books, shows a toast and turns the
                        // footer to its failed state; the more-data flag is left unchanged.
                        it.status is ResourceStatus.Error -> {
                            val error = it.status as ResourceStatus.Error
                            val errorMessage = ToastUtils.errorMessage(requireContext(), error.message, error.code)
                            ToastUtils.showToast(requireContext(), errorMessage)
                            controller.showLoadMoreFailed()
                        }
                        // Unlike the first-page stream, EmptyState here only sets the end footer
                        // and leaves the more-data flag as it is.
                        it.status == ResourceStatus.EmptyState -> {
                            controller.showLoadMoreEnded()
                        }
                    }
                }
                .subscribe()
        )
        disposables.add(
            searchHintViewModel.recommendSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The list is replaced, not extended, so impressions are only sent for the
                    // latest batch.
                    recommendBooks.clear()
                    recommendBooks.addAll(it.books)
                    totalCount = it.posId
                    // The empty-state recommendations are laid out in a four-column grid with the
                    // given title and item handlers.
                    stateHelper.setEmptyRecommend(
                        getString(R.string.search_result_empty),
                        it.title,
                        GridLayoutManager(requireContext(), 4),
                        recommendAdapter,
                        RecommendItemClickListener(this@SearchResultFragment),
                        RecommendItemDecoration(),
                    )
                    recommendAdapter.setNewData(it.books)
                }
        )
        disposables.add(
            searchHintViewModel.hotSubject
                .hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { list ->
                    hotKeywords.clear()
                    // Refreshed before the chips are rebuilt so the click handler below reads the
                    // same list the chips were made from.
                    hotKeywords.addAll(list)

                    val emptyRecommendView =
                        mBinding.searchResultStatus.getEmptyRecommendView()
                    // Nothing is drawn when the status view has no empty recommend view.
                    emptyRecommendView?.let { view ->
                        val searchHotLabels =
                            view.findViewById<FlowLayout>(R.id.search_hot_container)!!
                        val searchHotTitle = view.findViewById<TextView>(R.id.search_hot_title)!!
                        // Old chips are removed first so a new list never adds to the previous
                        // one.
                        searchHotLabels.removeAllViews()
                        if (list.isEmpty()) {
                            searchHotLabels.isVisible = false
                            searchHotTitle.isVisible = false
                        } else {
                            searchHotTitle.isVisible = true
                            searchHotLabels.isVisible = true
                            list.forEachIndexed { index, s ->
                                val child = HotItemBinding.bind(
                                    layoutInflater.inflate(R.layout.item_hot_search, null, false)
                                )
                                // Only the first two hot words get the badge image
                                child.image.isVisible = index < 2
                                child.word.text = s
                                searchHotLabels.addView(child.root)
                            }
                        }
                        // Chips were added in list order, so a chip's index is also its word's
                        // index in hotKeywords.
                        searchHotLabels.setOnItemClickListener { _, _, index ->
                            (requireActivity() as? SearchActivity)?.searchKeyword(hotKeywords[index])
                        }
                    }
                }
        )
    }

    /**
     * The same "search" name is used as the screen URL and as the $title property for automatic
     * screen tracking.
     */
    override fun getScreenUrl(): String {
        return "search"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "search")
    }

    companion object {
        /**
         * Argument key read in onCreate to set the starting keyword.
         */
        private const val ARGS_KEYWORD = "args_keyword"
    }
}
