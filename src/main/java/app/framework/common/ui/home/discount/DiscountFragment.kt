/*
 * Lists one discount's books with a BaseQuickAdapter. The first page arrives through the view
 * model's discountListSubject and later pages through moreDiscountListSubject. The first-page
 * subscriber replaces the adapter's list and chooses the content, empty or error state. The second
 * subscriber appends books and drives the adapter's load-more footer. LoadMore gates further
 * requests with a flag that is cleared when a page comes back empty. Toolbar and retry clicks go
 * through MultiClickListener code 7 and ClickDispatcher code 9.
 */
package app.framework.common.ui.home.discount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.BookRecommendItem
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.widgets.DefaultStateHelper
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import databinding.SubRecommendBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/** The books of one discount (argument discount_id), a page at a time. */
class DiscountFragment : BaseBindingFragment<SubRecommendBinding>() {

    /**
     * A missing argument gives discount id 0.
     */
    val viewModel = lazy {
        ViewModelProvider(this, DiscountViewModel.Factory(arguments?.getInt(ARG_DISCOUNT_ID) ?: 0))[DiscountViewModel::class.java]
    }
    /**
     * Lazy and public, so other classes reach the same instance whose flag controls paging.
     */
    val loadMoreListener = lazy { LoadMore() }
    private val adapter = DiscountAdapter()
    private lateinit var stateHelper: DefaultStateHelper

    /**
     * Gives other classes access to the list's adapter.
     */
    fun adapter() = adapter

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SubRecommendBinding.bind(inflater.inflate(R.layout.sub_recommend_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The back arrow's click is handled by MultiClickListener with code 7.
        mBinding.toolbar.setNavigationOnClickListener(MultiClickListener(this, 7))
        stateHelper = DefaultStateHelper(mBinding.stateView).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            // Retry goes through ClickDispatcher with code 9.
            setErrorState(getString(R.string.something_went_wrong), ClickDispatcher(this@DiscountFragment, 9))
        }
        mBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        mBinding.recyclerView.addItemDecoration(DiscountItemDecoration())
        mBinding.recyclerView.adapter = adapter
        adapter.loadMoreModule.setOnLoadMoreListener(loadMoreListener.value)
        // position indexes adapter.data, and the tapped book's id opens its detail page.
        adapter.setOnItemClickListener { _, _, position -> BookDetailActivity.start(requireContext(), adapter.data[position].id) }
        mBinding.refreshLayout.setOnRefreshListener(DiscountRefreshListener(this))
        stateHelper.showLoading()
        addDisposables(
            viewModel.value.discountListSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                // Every first-page result ends the pull-to-refresh spinner, whatever its status.
                mBinding.refreshLayout.isRefreshing = false
                when (val status = it.status) {
                    is ResourceStatus.Success -> {
                        mBinding.toolbar.title = it.data?.ordinaryBookTitle
                        // A successful result replaces the whole list and the toolbar title. The
                        // empty state is then chosen from what the adapter holds.
                        adapter.setList(it.data?.list)
                        if (adapter.data.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
                    }
                    is ResourceStatus.Error -> if (adapter.data.isEmpty()) {
                        stateHelper.setErrorMessage(status.message)
                        stateHelper.showError()
                    }
                    else -> {}
                }
            },
            viewModel.value.moreDiscountListSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
                val books = it.data?.list.orEmpty()
                // Error is checked first, so a failed page never ends paging. An empty page clears
                // the flag and shows the end footer; for example, a page of 0 books stops all
                // further requests.
                when {
                    it.status is ResourceStatus.Error -> adapter.loadMoreModule.loadMoreFail()
                    books.isEmpty() -> {
                        loadMoreListener.value.setHasMoreData(false)
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                    else -> {
                        // Books are appended after the existing ones, then the footer is released
                        // for the next page.
                        adapter.addData(books)
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                }
            }
        )
    }

    /** Asks for the next page while the discount has one. */
    inner class LoadMore : OnLoadMoreListener {
        /**
         * Starts true. Once false, onLoadMore only shows the end footer and sends no request.
         */
        private var hasMoreData = true

        fun setHasMoreData(hasMore: Boolean) {
            hasMoreData = hasMore
        }

        override fun onLoadMore() {
            if (hasMoreData) viewModel.value.requestMoreDiscountList() else adapter.loadMoreModule.loadMoreEnd()
        }
    }

    /**
     * Reuses the grid cell layout in a linear list. LoadMoreModule supplies loadMoreModule.
     */
    class DiscountAdapter : BaseQuickAdapter<BookRecommendItem, BaseViewHolder>(R.layout.store_item_book_grid), LoadMoreModule {
        /** Lets the list ask for pages again after a refresh. */
        fun resetLoadMoreState() = loadMoreModule.loadMoreComplete()

        override fun convert(holder: BaseViewHolder, item: BookRecommendItem) {
            // Loads the vertical cover, showing a placeholder until it arrives.
            Glide.with(context).load(item.cover?.vert).placeholder(R.drawable.place_holder_cover)
                .into(holder.getView<ImageView>(R.id.store_item_book_cover))
            // The name and class label are set in one chain, and the label is hidden when
            // className is empty.
            holder.setText(R.id.store_item_book_name, item.name)
                .setText(R.id.book_tag, item.className)
                .setGone(R.id.book_tag, item.className.isEmpty())
        }
    }

    companion object {
        /**
         * The key under which DiscountActivity passes the discount id.
         */
        const val ARG_DISCOUNT_ID = "discount_id"
    }
}
