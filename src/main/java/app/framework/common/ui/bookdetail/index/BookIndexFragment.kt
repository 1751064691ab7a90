/*
 * Chapter list screen. The fragment reads book_id from its arguments, builds a CatalogViewModel
 * for it, and fills a CatalogAdapter that shares the fragment's chapters list. Five view model
 * subjects drive the screen on the main thread: the book header, the chapter list, the cached and
 * subscribed ids added to the adapter's highlightedIds and unlockedIds, and errors. Sorting
 * reverses the shared list in place, and the sort button's selected flag records the order so that
 * reloaded lists keep it.
 */
package app.framework.common.ui.bookdetail.index

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.book.model.BookChapter
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.BookIndexBinding
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers

/** The chapter list of a book (argument book_id); a chapter opens in the reader. */
class BookIndexFragment : BaseBindingFragment<BookIndexBinding>() {

    companion object {
        /** Turns the list around, oldest or newest chapter first. */
        @JvmStatic
        fun onClickSort(fragment: BookIndexFragment, view: View) {
            // Reversing in place is enough because catalogAdapter holds this same list object; the
            // selected flag flipped below is what catalog reloads read to keep the order.
            fragment.chapters.reverse()
            fragment.catalogAdapter.notifyDataSetChanged()
            view.isSelected = !view.isSelected
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    /**
     * Empty until onViewCreated reads the argument, which it does before the first viewModel
     * access.
     */
    var bookId = ""
    val viewModel by lazy {
        // bookId is read once, at first access; a blank or non-numeric id gives 0.
        ViewModelProvider(this, CatalogViewModel.Factory(bookId.toIntOrNull() ?: 0))[CatalogViewModel::class.java]
    }
    /**
     * Owned by the fragment and shared by reference with catalogAdapter; each change to it here is
     * followed by notifyDataSetChanged.
     */
    private val chapters = ArrayList<BookChapter>()
    /**
     * The JvmName keeps this delegated property's JVM getter from clashing with the explicit
     * getCatalogAdapter() below, which has the same JVM signature.
     */
    @get:JvmName("catalogAdapterLazy")
    private val catalogAdapter by lazy { CatalogAdapter(requireContext(), chapters) }

    fun getCatalogAdapter() = catalogAdapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        BookIndexBinding.bind(inflater.inflate(R.layout.book_index_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bookId = arguments?.getString("book_id") ?: ""
        mBinding.indexLeftBack.setOnClickListener { requireActivity().onBackPressed() }
        mBinding.bookDetailCategory.setOnClickListener(ClickDispatcher(this, 1))
        mBinding.indexListList.adapter = catalogAdapter
        mBinding.indexListList.onItemClickListener = IndexItemClickListener(this, 0)
        // Pull to refresh asks the view model to load again with true; the catalog and error
        // handlers below stop the spinner.
        mBinding.indexListRefresh.setOnRefreshListener { viewModel.observerBook(true) }
        val stateHelper = DefaultStateHelper(mBinding.indexListState).apply {
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), SwitchClickListener(this@BookIndexFragment, 3))
        }
        // The loading state shows only when the list is empty; if the view is recreated while the
        // fragment still holds chapters, they stay visible.
        if (chapters.isEmpty()) stateHelper.showLoading()
        disposables.add(viewModel.bookSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe { book ->
            mBinding.indexBookTitle.text = book.name
            GlideLoader.with(this).load(book.cover?.vert).into(mBinding.indexBookImage)
        })
        disposables.add(viewModel.catalogSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            mBinding.indexListRefresh.isRefreshing = false
            chapters.clear()
            // When the sort button is selected, the new catalog is reversed so the chosen order
            // survives a refresh; e.g. chapters 1, 2, 3 show as 3, 2, 1.
            chapters.addAll(if (mBinding.bookDetailCategory.isSelected) it.reversed() else it)
            catalogAdapter.notifyDataSetChanged()
            if (it.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
        })
        disposables.add(viewModel.cachedChapterIdsSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Ids from each emission are added to those already there.
            catalogAdapter.highlightedIds.addAll(it)
            catalogAdapter.notifyDataSetChanged()
        })
        disposables.add(viewModel.subscriptionSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            catalogAdapter.unlockedIds.addAll(it.ids)
            catalogAdapter.notifyDataSetChanged()
        })
        disposables.add(viewModel.errorSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            mBinding.indexListRefresh.isRefreshing = false
            // An error replaces the page with the error state only when no chapters are shown;
            // otherwise the list stays on screen.
            if (chapters.isEmpty()) stateHelper.showError()
        })
    }
}
