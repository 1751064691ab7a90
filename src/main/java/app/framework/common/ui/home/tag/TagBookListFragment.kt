/*
 * Shows one tag's books from TagBookListViewModel. Each books emission is folded into a local
 * list; the Epoxy controller renders that list, and it also decides which state the state helper
 * shows. LoadMore drives paging by asking the view model for the next page, and the next emission
 * of any kind lowers its loading flag. The filter panel is built lazily from the view model's
 * filter stream. On a submit that changed something, it copies status and sort into the view model
 * and then runs the same refresh handler that the swipe gesture uses.
 */
package app.framework.common.ui.home.tag

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bookstore.model.SearchBook
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.discover.SwitchClickListener
import app.framework.common.ui.exclusive.SwipeRefreshHandler
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.TagListBinding
import com.airbnb.epoxy.TypedEpoxyController
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/**
 * The books of one tag (argument "tag"), loaded page by page as the list nears its end, with a
 * status and sort filter.
 */
class TagBookListFragment : BaseBindingFragment<TagListBinding>() {

    /**
     * Fragment already has a final getTag(), so this getter gets another JVM name to avoid a
     * clash.
     */
    @get:JvmName("tagName")
    private val tag by lazy { requireArguments().getString("tag", "") }
    val viewModel: TagBookListViewModel by lazy {
        ViewModelProvider(this, TagBookListViewModel.Factory(tag))[TagBookListViewModel::class.java]
    }
    val loadMoreListener = LoadMore()
    val filterLayout = lazy {
        FilterLayout(requireContext()).apply {
            // The first group's value is ignored: only status and sort reach the view model, and
            // nothing reloads when the submit changed nothing.
            onFilterChanged = { changed, _, second, third ->
                if (changed) {
                    viewModel.status = second
                    viewModel.sort = third
                    SwipeRefreshHandler(this@TagBookListFragment, 1).onRefresh()
                }
            }
        }
    }
    private lateinit var stateHelper: DefaultStateHelper
    private val books = mutableListOf<SearchBook>()
    private val controller = object : TypedEpoxyController<List<SearchBook>>() {
        override fun buildModels(data: List<SearchBook>) = data.forEach { book ->
            TagListItem(book).also {
                it.onBookClick = { b -> startActivity(BookDetailActivity.intentFor(requireContext(), b.id, null)) }
            }.addTo(this)
        }
    }

    /** Asks for the next page near the end of the list while the last page was not the end. */
    inner class LoadMore : RecyclerView.OnScrollListener() {
        private var hasMoreData = true
        /**
         * This is set before a request and cleared by the next books emission of any status, so
         * only one page is requested at a time.
         */
        var loading = false

        fun setHasMoreData(hasMore: Boolean) {
            hasMoreData = hasMore
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val manager = recyclerView.layoutManager as LinearLayoutManager
            // A request fires only while scrolling down within the last three items. With 20
            // items, a last visible position of 17 triggers it and 16 does not.
            if (dy > 0 && hasMoreData && !loading && manager.findLastVisibleItemPosition() >= manager.itemCount - 3) {
                loading = true
                viewModel.requestBooks()
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        TagListBinding.bind(inflater.inflate(R.layout.tag_list, container, false))

    override fun getPageName() = tag

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        stateHelper = DefaultStateHelper(mBinding.statusLayout).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong)) { SwipeRefreshHandler(this@TagBookListFragment, 1).onRefresh() }
        }
        mBinding.toolbar.title = tag
        mBinding.toolbar.setNavigationOnClickListener(DialogClickListener(this, 4))
        mBinding.searchFilter.setOnClickListener(SwitchClickListener(this, 2))
        mBinding.tagListRefresh.setOnRefreshListener(SwipeRefreshHandler(this, 1))
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addOnScrollListener(loadMoreListener)
        mBinding.recyclerView.setController(controller)
        addDisposables(
            viewModel.filter.observeOn(AndroidSchedulers.mainThread()).subscribe { filterLayout.value.setData(it) },
            viewModel.books.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Every emission, errors included, stops the pull-to-refresh spinner and frees
                // LoadMore for another request.
                mBinding.tagListRefresh.isRefreshing = false
                loadMoreListener.loading = false
                when (val status = it.status) {
                    is ResourceStatus.Loading -> {
                        // Loading arrives only for a request at offset 0, so the accumulated pages
                        // are dropped before the new first page comes in.
                        books.clear()
                        stateHelper.showLoading()
                    }
                    is ResourceStatus.Success -> {
                        books.addAll(it.data!!.items)
                        // The controller receives a copy, so later appends to books cannot change
                        // data it already holds.
                        controller.setData(books.toList())
                        stateHelper.showContent()
                    }
                    is ResourceStatus.EmptyState -> stateHelper.showEmpty()
                    is ResourceStatus.Empty -> {
                        // Empty marks the last page: paging stops, and that page's items, if any,
                        // are still appended.
                        loadMoreListener.setHasMoreData(false)
                        it.data?.let { page -> books.addAll(page.items) }
                        controller.setData(books.toList())
                        if (books.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
                    }
                    is ResourceStatus.Error -> if (books.isEmpty()) {
                        stateHelper.setErrorMessage(status.message)
                        stateHelper.showError()
                    }
                    else -> {}
                }
            }
        )
    }
}
