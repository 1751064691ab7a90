/*
 * Lists the user's downloaded books from DownloadManageViewModel and switches between a browse
 * mode and an edit mode, where books are checked and deleted. The adapter keeps the selection in
 * two sets and reports its size through SelectedFlow, which drives the select-all checkbox. Each
 * event on the view model's downloadEditLiveEvent ends edit mode. An empty list shows the empty
 * state and asks the view model for recommended books, which fill a four-column grid inside that
 * state. Item clicks, the cancel button, the toolbar menu and navigation go to listener classes
 * that receive this fragment.
 */
package app.framework.common.ui.download.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.DownloadEntity
import app.book.model.BookList
import imageloader.GlideLoader
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.DownloadListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import io.reactivex.subjects.BehaviorSubject
import resource.ResourceStatus

/** The downloaded books: open one, stop a download, or select books and delete their downloads. */
class ChapterDownloadManageFragment : BaseBindingFragment<DownloadListBinding>() {
    val viewModel: DownloadManageViewModel by viewModels()
    val adapter = DownloadManageAdapter()
    val emptyAdapter = EmptyRecommendAdapter()
    lateinit var mStateHelper: DefaultStateHelper
    val viewBinding get() = binding

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DownloadListBinding.bind(inflater.inflate(R.layout.download_manage_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mStateHelper = DefaultStateHelper(mBinding.listState)
        mBinding.toolbar.inflateMenu(R.menu.download_manager)
        mBinding.toolbar.setOnMenuItemClickListener(ManageActionHandler(this, 0))
        mBinding.toolbar.setNavigationOnClickListener(SwitchClickListener(this, 5))
        mBinding.list.adapter = adapter
        mBinding.list.addItemDecoration(DownloadItemDecoration())
        // The cancel view must be registered as a child click id; only then does the child-click
        // listener below receive its taps.
        adapter.addChildClickViewIds(R.id.download_item_cancel)
        adapter.setOnItemClickListener(DownloadItemClickListener(this))
        adapter.setOnItemChildClickListener(DownloadCancelClickListener(this))
        // Checked only when at least one book is selected and every listed book is. For example, 3
        // of 3 checks it and 2 of 3 does not. An empty list, 0 of 0, leaves it unchecked.
        adapter.selectedFlow.subject.subscribe { mBinding.selectAllCheckbox.isChecked = it > 0 && it == adapter.data.size }
            .also { disposables.add(it) }
        // Toggles against the checkbox's current state: a checked box means select none, and an
        // unchecked box means select all.
        mBinding.selectAllGroup.setOnClickListener { adapter.selectAll(!mBinding.selectAllCheckbox.isChecked) }
        mBinding.taskDeleteGroup.setOnClickListener {
            // toSet() passes a copy of the ids, so later changes to the adapter's set do not reach
            // the deletion on the io thread.
            if (adapter.selectedKey.isNotEmpty()) viewModel.deleteBooks(adapter.selectedKey.toSet())
        }
        // view.post moves setEditMode onto the main thread, whichever thread emits the event.
        disposables.add(viewModel.downloadEditLiveEvent.subscribe { view.post { setEditMode(false) } })
        viewModel.downloads.observe(viewLifecycleOwner) {
            when (it.status) {
                is ResourceStatus.Success -> {
                    adapter.setList(it.data)
                    mStateHelper.showContent()
                }
                is ResourceStatus.EmptyState -> {
                    adapter.setList(emptyList())
                    mStateHelper.showEmpty()
                    viewModel.loadRecommend()
                }
                is ResourceStatus.Error -> mStateHelper.showError()
                else -> mStateHelper.showLoading()
            }
        }
        // The block's name heads the recommendation grid. The block info also goes to the click
        // listener together with this fragment.
        viewModel.recommend.observe(viewLifecycleOwner) { (info, books) ->
            mStateHelper.setEmptyRecommend(
                getString(R.string.there_is_nothing), info.name, GridLayoutManager(requireContext(), 4), emptyAdapter,
                EmptyRecommendClickListener(this, info), object : RecyclerView.ItemDecoration() {} // the tiles' own padding spaces them
            )
            emptyAdapter.setList(books)
        }
        mStateHelper.showLoading()
        viewModel.refresh()
    }

    /**
     * Expects the download_manager menu to hold at least two items, the first shown outside edit
     * mode and the second inside it. Switching mode in either direction clears the selection,
     * which also unchecks select-all through SelectedFlow.
     */
    fun setEditMode(edit: Boolean) {
        mBinding.selectGroup.visibility = if (edit) View.VISIBLE else View.GONE
        mBinding.toolbar.menu.getItem(0).isVisible = !edit
        mBinding.toolbar.menu.getItem(1).isVisible = edit
        adapter.editMode = edit
        adapter.selectAll(false)
    }

    /** A BehaviorSubject of the number of selected books. */
    class SelectedFlow {
        /**
         * Starts at 0, so a new subscriber receives a count at once.
         */
        val subject: BehaviorSubject<Int> = BehaviorSubject.createDefault(0)
    }

    /** The recommended books under the empty download list. */
    class EmptyRecommendAdapter : BaseQuickAdapter<BookList, BaseViewHolder>(R.layout.item_empty_search_recommend) {
        override fun convert(holder: BaseViewHolder, item: BookList) {
            holder.setText(R.id.title, item.bookName).setGone(R.id.book_tag, true)
            GlideLoader.with(context).load(item.cover.vert).placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                .into(holder.getView<ImageView>(R.id.cover))
        }
    }

    class DownloadManageAdapter : BaseQuickAdapter<DownloadEntity, BaseViewHolder>(R.layout.download_manage_item) {
        /**
         * Holds book ids, while selectedPot holds the matching adapter positions. selectAll fills
         * or empties both sets together.
         */
        val selectedKey = mutableSetOf<Int>()
        val selectedPot = mutableSetOf<Int>()
        val selectedFlow = SelectedFlow()
        var editMode = false

        fun selectAll(select: Boolean) {
            selectedKey.clear()
            selectedPot.clear()
            // Example: books with ids 7, 9 and 12 give keys {7, 9, 12} and positions {0, 1, 2},
            // and 3 is emitted.
            if (select) data.forEachIndexed { i, book -> selectedKey.add(book.bookId); selectedPot.add(i) }
            selectedFlow.subject.onNext(selectedKey.size)
            notifyDataSetChanged()
        }

        override fun convert(holder: BaseViewHolder, item: DownloadEntity) {
            holder.setText(R.id.download_item_name, item.bookName)
            holder.setText(
                R.id.download_item_state, context.getString(
                    if (item.downloadState == 2) R.string.download_chapters_running else R.string.download_chapters_done,
                    if (item.downloadState == 2) item.downloadingChapterNum else item.downloadedChapterNum
                )
            )
            holder.setGone(R.id.download_item_check, !editMode)
            holder.getView<android.widget.CheckBox>(R.id.download_item_check).isChecked = item.bookId in selectedKey
            // The cancel button shows only outside edit mode, and only for a book in state 2.
            holder.setGone(R.id.download_item_cancel, editMode || item.downloadState != 2)
        }
    }
}
