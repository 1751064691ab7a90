/*
 * Shows a list of books loaded by SameAuthorViewModel. The fragment subscribes to the view model's
 * BehaviorSubject and switches the StatusLayout from loading to error, empty or content for each
 * Resource it receives. Pull-to-refresh, the error view's click and the toolbar's back are each
 * handed to a listener class built with this fragment. Tapping a row opens BookDetailActivity with
 * that book's id.
 */
package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.bookstore.model.SearchBook
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterRefreshListener
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.discover.SwitchClickListener
import app.framework.common.widgets.StatusLayout
import app.ui.binding.SameAuthorListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import imageloader.GlideLoader
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus

/** More books by the same author; a book opens its detail page. */
class SameAuthorFragment : BaseBindingFragment<SameAuthorListBinding>() {
    /**
     * This is a Lazy object, not a `by lazy` delegate, so callers read viewModel.value.
     * ViewModelProvider(this) scopes the view model to this fragment, so it outlives a
     * configuration change.
     */
    val viewModel = lazy { ViewModelProvider(this)[SameAuthorViewModel::class.java] }
    private val adapter = BookAdapter()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SameAuthorListBinding.bind(inflater.inflate(R.layout.same_author_list, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(DialogClickListener2(this, 15))
        mBinding.list.layoutManager = LinearLayoutManager(requireContext())
        mBinding.list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> BookDetailActivity.start(requireContext(), adapter.data[position].id) }
        mBinding.refresh.setOnRefreshListener(ActivityCenterRefreshListener(this, 2))
        mBinding.state.getStateView(StatusLayout.State.ERROR).setOnClickListener(SwitchClickListener(this, 15))
        mBinding.state.showLoading()
        // The subject is a BehaviorSubject, so a recreated view gets the latest result at once.
        // hide() exposes it only as an Observable. Results are moved to the main thread before any
        // view is touched.
        disposables.add(viewModel.value.booksSubject.hide().observeOn(AndroidSchedulers.mainThread()).subscribe {
            // Every result, an error included, ends the pull-to-refresh spinner.
            mBinding.refresh.isRefreshing = false
            when (it.status) {
                is ResourceStatus.Error -> mBinding.state.state = StatusLayout.State.ERROR
                ResourceStatus.Empty -> mBinding.state.state = StatusLayout.State.EMPTY
                else -> {
                    // Success and any status other than Error or Empty fill the adapter with
                    // it.data and show the content.
                    adapter.setList(it.data)
                    mBinding.state.state = StatusLayout.State.CONTENT
                }
            }
        })
    }

    /**
     * Rows reuse item_search_recommend, with the book_num view always hidden.
     */
    private class BookAdapter : BaseQuickAdapter<SearchBook, BaseViewHolder>(R.layout.item_search_recommend) {
        override fun convert(holder: BaseViewHolder, item: SearchBook) {
            // cover may be null; the vertical cover URL is passed on as it is.
            GlideLoader.with(context).load(item.cover?.vert).into(holder.getView<ImageView>(R.id.cover))
            holder.setText(R.id.title, item.name)
                .setText(R.id.search_recommend_book_category, item.className)
                .setText(R.id.book_score, item.bookScore.toString())
                .setGone(R.id.book_num, true)
        }
    }
}
