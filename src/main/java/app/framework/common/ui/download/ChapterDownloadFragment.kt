/*
 * Lists a book's chapter batches as a single-choice list with prices. The unlock button either
 * buys the chosen batch through the view model or goes straight to downloading. The view model's
 * batches LiveData fills the list and drives the state helper. Its bought LiveData re-enables the
 * button and, on success, starts the download. Downloading queues background work through
 * WorkScheduler, shows a toast and closes the activity. The view model needs the book id before
 * refresh() runs.
 */
package app.framework.common.ui.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.fragment.app.viewModels
import app.book.model.ChapterDownloadItem
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.DialogClickListener
import util.ToastUtils
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.DownloadListBinding2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import group.deny.app.data.worker.WorkScheduler
import resource.ResourceStatus

/**
 * A book's chapter batches with their prices; the chosen one is bought (its locked chapters), unless the switch keeps
 * to the unlocked chapters, and the book's unlocked chapters are downloaded.
 */
class ChapterDownloadFragment : BaseBindingFragment<DownloadListBinding2>() {
    val viewModel: ChapterDownloadViewModel by viewModels()
    lateinit var stateHelper: DefaultStateHelper
    /**
     * Rows use the platform single-choice layout, and each check mark follows the item's selected
     * flag, which select() keeps to at most one row.
     */
    private val adapter = object : BaseQuickAdapter<ChapterDownloadItem, BaseViewHolder>(android.R.layout.simple_list_item_single_choice) {
        override fun convert(holder: BaseViewHolder, item: ChapterDownloadItem) {
            holder.getView<CheckedTextView>(android.R.id.text1).apply {
                text = context.getString(R.string.chapter_download_batch, item.chapterCodeDesc, item.realPrice)
                isChecked = item.selected
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DownloadListBinding2.bind(inflater.inflate(R.layout.chapter_download_frag, container, false))

    /**
     * Marks only the row at position as selected, then shows that batch's chapter count and price
     * in the footer. For example, selecting position 2 of 5 rows leaves rows 0, 1, 3 and 4
     * unchecked. A position outside the list clears every mark and leaves the two footer labels as
     * they were.
     */
    private fun select(position: Int) {
        adapter.data.forEachIndexed { i, item -> item.selected = i == position }
        adapter.notifyDataSetChanged()
        adapter.data.getOrNull(position)?.let {
            mBinding.downloadUnlockNum.text = it.count.toString()
            mBinding.downloadUnlockCoin.text = it.realPrice.toString()
        }
    }

    private fun download(bookId: Int) {
        // A book whose chapters are all open to the reader (whole_subscribe, as while it is free) is downloaded whole
        WorkScheduler.enqueueDownloadBook(bookId, viewModel.batches.value?.data?.wholeSubscribe != 1)
        ToastUtils.showToast(requireContext(), getString(R.string.chapter_download_started))
        // The page closes right after queuing, so this screen does not follow the download's
        // progress.
        requireActivity().finish()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bookId = requireArguments().getInt("book_id")
        // Must be set before refresh() below, because the view model's requests read bookId.
        viewModel.bookId = bookId
        stateHelper = DefaultStateHelper(mBinding.subPageState)
        mBinding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_24dp)
        mBinding.toolbar.setNavigationOnClickListener(SwitchOnClickListener(this, 6))
        mBinding.downloadListView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> select(position) }
        RepositoryProvider.userInfo?.let {
            mBinding.tvCoinValue.text = it.coin.toString()
            mBinding.tvGemsValue.text = it.dedicatedPremium.toString()
            mBinding.tvVoucherValue.text = it.premium.toString()
        }
        mBinding.chapterDownloadUnlock.setOnClickListener {
            val batch = adapter.data.firstOrNull { it.selected }
            // Buying is skipped, and the download starts at once, in three cases: no batch is
            // selected, the switch is on, or the batch costs 0. Otherwise the button stays
            // disabled until bought reports back, so a second tap cannot start a second purchase.
            if (batch == null || mBinding.autoLoadSwitch.isChecked || batch.realPrice == 0) download(bookId)
            else {
                mBinding.chapterDownloadUnlock.isEnabled = false
                viewModel.buy(batch)
            }
        }
        viewModel.bought.observe(viewLifecycleOwner) {
            // The button is enabled on every outcome. After an error toast the reader can
            // therefore try the purchase again.
            mBinding.chapterDownloadUnlock.isEnabled = true
            when (val status = it.status) {
                is ResourceStatus.Success -> download(bookId)
                is ResourceStatus.Error -> ToastUtils.showToast(requireContext(), status.message)
                else -> {}
            }
        }
        viewModel.batches.observe(viewLifecycleOwner) {
            when (val status = it.status) {
                is ResourceStatus.Success -> {
                    // This view model posts Success only together with the loaded list, so the
                    // assertion holds for its posts.
                    val list = it.data!!
                    adapter.setList(list.data)
                    // The server's defaultSelected index picks the preselected batch. An index
                    // outside the list leaves nothing selected and the footer unchanged.
                    select(list.defaultSelected)
                    stateHelper.showContent()
                }
                is ResourceStatus.EmptyState -> stateHelper.showEmpty()
                is ResourceStatus.Error -> stateHelper.setErrorState(status.message, DialogClickListener(this, 1)).also { stateHelper.showError() }
                else -> stateHelper.showLoading()
            }
        }
        // Loading is shown here because refresh() posts nothing until its result arrives.
        stateHelper.showLoading()
        viewModel.refresh()
    }
}
