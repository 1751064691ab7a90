/*
 * Shows one genre group's books as a paged Epoxy list backed by GenreMoreViewModel. Results arrive
 * through three subjects. Filter options fill the lazily built FilterLayout. First-page results
 * replace the list and later pages append to it, both through show. Scrolling near the end asks
 * for more through GenreMoreLoadMoreListener, and a changed filter re-arms that listener and
 * requests the list again. The local books list holds the loaded items, and the controller is
 * handed snapshots of it.
 */
package app.framework.common.ui.genre.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.BookListResult
import app.bookstore.model.SearchBook
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.home.tag.FilterLayout
import app.framework.common.ui.home.tag.TagBookListActivity
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.GenreListBinding
import com.airbnb.epoxy.TypedEpoxyController
import com.joynovel.app.R
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.Resource
import resource.ResourceStatus

/**
 * The books of one genre group, page by page, with a filter panel (status and sort).
 */
class GenreMoreFragment : BaseBindingFragment<GenreListBinding>() {

    /**
     * A missing argument gives an empty id, which is still passed to the view model factory and
     * returned as the page name.
     */
    private val groupId by lazy { requireArguments().getString(ARG_GROUP_ID, "") }
    val viewModel: GenreMoreViewModel by lazy {
        ViewModelProvider(this, GenreMoreViewModel.ViewModelFactory(groupId))[GenreMoreViewModel::class.java]
    }
    val loadMoreListener = lazy { GenreMoreLoadMoreListener(this) }
    val filterLayout = lazy {
        FilterLayout(requireContext()).apply {
            // Only a real change refetches: the new choices are stored on the view model, and
            // paging is re-armed so that a list which had reached its end can grow again.
            onFilterChanged = { changed, _, second, third ->
                if (changed) {
                    viewModel.selectedGenre = second
                    viewModel.selectedSort = third
                    loadMoreListener.value.setHasMoreData(true)
                    viewModel.requestGenreList()
                }
            }
        }
    }
    lateinit var mStateHelper: DefaultStateHelper
    private val books = mutableListOf<SearchBook>()
    private val controller = object : TypedEpoxyController<List<SearchBook>>() {
        // Runs on every setData, and each book gets fresh click lambdas bound to this fragment.
        override fun buildModels(data: List<SearchBook>) = data.forEach { book ->
            BookGenreListItem(book).also {
                it.onBookClick = { b -> startActivity(BookDetailActivity.intentFor(requireContext(), b.id, null)) }
                it.onItemClick = { tag, _ -> TagBookListActivity.start(requireContext(), tag, null) }
            }.addTo(this)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        GenreListBinding.bind(inflater.inflate(R.layout.genre_list, container, false))

    override fun getPageName() = groupId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.genreListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), SwitchClickListener(this@GenreMoreFragment, 6))
        }
        mBinding.toolbar.setNavigationOnClickListener(SwitchOnClickListener(this, 7))
        mBinding.searchFilter.setOnClickListener(ActivityCenterClickListener(this, 3))
        mBinding.genreListRefresh.setOnRefreshListener(RefreshListener(this, 0))
        mBinding.genreListList.layoutManager = LinearLayoutManager(requireContext())
        mBinding.genreListList.addItemDecoration(ItemSpacingDecoration(this))
        mBinding.genreListList.addOnScrollListener(loadMoreListener.value)
        mBinding.genreListList.setController(controller)
        addDisposables(
            viewModel.filterSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                it.data?.let { filter -> filterLayout.value.setData(filter) }
            },
            viewModel.genreListSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { show(it, true) },
            viewModel.moreResultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe { show(it, false) }
        )
        // Set after subscribing; any result delivered later through the main-thread scheduler
        // replaces this state.
        mStateHelper.showLoading()
    }

    /**
     * first tells page-one results from appended pages. Example: with 20 books held, a Success of
     * 10 items with first true leaves 10, and with first false leaves 30.
     */
    private fun show(result: Resource<BookListResult<SearchBook>>, first: Boolean) {
        // Every status, Loading included, ends the refresh spinner and lets the scroll listener
        // ask again.
        mBinding.genreListRefresh.isRefreshing = false
        loadMoreListener.value.isLoading = false
        when (val status = result.status) {
            is ResourceStatus.Loading -> if (books.isEmpty()) mStateHelper.showLoading()
            is ResourceStatus.Success -> {
                if (first) books.clear()
                books.addAll(result.data!!.items)
                // A copy is passed, so later changes to books do not alter the list the controller
                // holds.
                controller.setData(books.toList())
                mStateHelper.showContent()
            }
            is ResourceStatus.EmptyState -> {
                books.clear()
                controller.setData(emptyList())
                mStateHelper.showEmpty()
            }
            is ResourceStatus.Empty -> loadMoreListener.value.setHasMoreData(false)
            is ResourceStatus.Error -> if (first) {
                // Errors are shown only for the first page. A failed later page keeps the loaded
                // books on screen and can be asked for again by scrolling, since isLoading was
                // cleared above.
                mStateHelper.setErrorMessage(status.message)
                mStateHelper.showError()
            }
            else -> {}
        }
    }

    companion object {
        private const val ARG_GROUP_ID = "group_id"

        /**
         * The id travels in the arguments, which the framework restores when it recreates the
         * fragment.
         */
        fun newInstance(groupId: String) = GenreMoreFragment().apply { arguments = bundleOf(ARG_GROUP_ID to groupId) }
    }
}
