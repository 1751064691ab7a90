package app.framework.common.ui.library.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.ui.binding.LibraryFilterBinding
import com.joynovel.app.R

/** The shelf's more menu: download list, show all or only updated books, sort, mark all read, unlocked chapters. */
class LibraryMoreDialog : BaseDialogFragment<LibraryFilterBinding>() {
    var onCloseClick: () -> Unit = {}
    var onFilterSortChanged: (Int, Int) -> Unit = { _, _ -> }
    var onManageClick: () -> Unit = {}
    var onMarkAllReadClick: () -> Unit = {}
    var onHistoryClick: () -> Unit = {}

    // The close action under the names the dispatchers use.
    var onMoreClick by ::onCloseClick
    var onAction by ::onCloseClick
    var listener by ::onCloseClick
    var onConfirm by ::onCloseClick

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFilterBinding =
        LibraryFilterBinding.bind(inflater.inflate(R.layout.library_more_dialog, container, false))

    override fun setupViews() {
        val filter = requireArguments().getInt("filter")
        val sort = requireArguments().getInt("sort", 10)
        val markCount = requireArguments().getInt("mark_count")
        mBinding.libFiltersType.setText(if (filter == 0) R.string.library_filter_all else R.string.library_filter_updated)
        mBinding.libSortType.setText(
            when (sort) {
                11 -> R.string.library_sort_recent_reading
                12 -> R.string.library_sort_time_updated
                else -> R.string.library_sort_default
            }
        )
        mBinding.removeMarkText.text = getString(R.string.library_mark_all_read, markCount)
        mBinding.libRemoveMark.isEnabled = markCount > 0
        mBinding.libDownloadList.setOnClickListener {
            startActivity(Intent(requireContext(), ChapterDownloadManageActivity::class.java))
            dismiss()
        }
        mBinding.libFilters.setOnClickListener {
            LibraryFilterDialog().apply {
                arguments = bundleOf("filter" to filter)
                onFilterChanged = { onFilterSortChanged(it, sort) }
            }.show(childFragmentManager, "LibraryFilterDialog")
        }
        mBinding.libSort.setOnClickListener {
            LibrarySortDialog().apply {
                arguments = bundleOf("sort" to sort)
                onSortChanged = { onFilterSortChanged(filter, it) }
            }.show(childFragmentManager, "LibrarySortDialog")
        }
        mBinding.libRemoveMark.setOnClickListener {
            onMarkAllReadClick()
            dismiss()
        }
        mBinding.libMyUnlocked.setOnClickListener {
            startActivity(Intent(requireContext(), SubscribeRecordActivity::class.java))
            dismiss()
        }
    }
}
