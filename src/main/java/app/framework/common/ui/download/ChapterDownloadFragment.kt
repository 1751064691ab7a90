package app.framework.common.ui.download

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.book.model.BookChapter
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

/** Lists a book's chapters not yet downloaded and downloads them (only the unlocked ones if asked). */
class ChapterDownloadFragment : BaseBindingFragment<DownloadListBinding2>() {
    val viewModel: ChapterDownloadViewModel by viewModels()
    lateinit var stateHelper: DefaultStateHelper
    private val adapter = object : BaseQuickAdapter<BookChapter, BaseViewHolder>(android.R.layout.simple_list_item_1) {
        override fun convert(holder: BaseViewHolder, item: BookChapter) {
            holder.setText(android.R.id.text1, item.name)
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DownloadListBinding2.bind(inflater.inflate(R.layout.chapter_download_frag, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bookId = requireArguments().getInt("book_id")
        viewModel.bookId = bookId
        stateHelper = DefaultStateHelper(mBinding.subPageState)
        mBinding.toolbar.setNavigationOnClickListener(SwitchOnClickListener(this, 6))
        mBinding.downloadListView.adapter = adapter
        RepositoryProvider.userInfo?.let {
            mBinding.tvCoinValue.text = it.coin.toString()
            mBinding.tvGemsValue.text = it.premium.toString()
            mBinding.tvVoucherValue.text = it.dedicatedPremium.toString()
        }
        mBinding.chapterDownloadUnlock.setOnClickListener {
            WorkScheduler.enqueueDownloadBook(bookId, mBinding.autoLoadSwitch.isChecked)
            ToastUtils.showToast(requireContext(), getString(R.string.chapter_download_started))
            requireActivity().finish()
        }
        viewModel.chapters.observe(viewLifecycleOwner) {
            when (val status = it.status) {
                is ResourceStatus.Success -> {
                    adapter.setList(it.data)
                    mBinding.downloadUnlockNum.text = it.data.orEmpty().size.toString()
                    mBinding.downloadUnlockCoin.text = it.data.orEmpty().sumOf { c -> c.price }.toString()
                    stateHelper.showContent()
                }
                is ResourceStatus.EmptyState -> stateHelper.showEmpty()
                is ResourceStatus.Error -> stateHelper.setErrorState(status.message, DialogClickListener(this, 1)).also { stateHelper.showError() }
                else -> stateHelper.showLoading()
            }
        }
        stateHelper.showLoading()
        viewModel.refresh()
    }
}
