/*
 * A bottom-sheet menu for the shelf, driven by the arguments filter, sort and mark_count. Filter
 * and sort open nested dialogs on the child fragment manager. A pick in either one calls
 * onFilterSortChanged with the new value next to the unchanged other value, so the host always
 * receives both. The download list and unlocked-chapters rows start activities and close the
 * sheet. Mark all read, manage and history go through shared listener classes with numeric codes.
 */
package app.framework.common.ui.library.dialog

import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.discover.SwitchClickListener
import app.framework.common.ui.download.manage.ChapterDownloadManageActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordActivity
import app.ui.binding.LibraryFilterBinding
import com.joynovel.app.R

/** The shelf's more menu: download list, show all or only updated books, sort, mark all read, unlocked chapters, manage, history. */
class LibraryMoreDialog : BaseDialogFragment<LibraryFilterBinding>() {
    var onCloseClick: () -> Unit = {}
    var onFilterSortChanged: (Int, Int) -> Unit = { _, _ -> }
    var onManageClick: () -> Unit = {}
    var onMarkAllReadClick: () -> Unit = {}
    var onHistoryClick: () -> Unit = {}

    // The sheet's actions under the names the first commit's dispatchers call.
    var listener by ::onCloseClick
    /**
     * Each alias reads and writes the same field as its target, so setting onMoreClick also sets
     * onManageClick.
     */
    var onMoreClick by ::onManageClick
    var onAction by ::onMarkAllReadClick
    var onConfirm by ::onHistoryClick

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFilterBinding =
        LibraryFilterBinding.bind(inflater.inflate(R.layout.library_more_dialog, container, false))

    /** A sheet across the bottom of the screen. */
    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.BOTTOM)
        }
    }

    override fun setupViews() {
        val filter = requireArguments().getInt("filter")
        // When the key is missing the sort defaults to 10. Only 11 and 12 get their own labels,
        // and every other value shows the default label.
        val sort = requireArguments().getInt("sort", 10)
        val markCount = requireArguments().getInt("mark_count")
        // Only 0 shows All. Every other filter value shows Updated.
        mBinding.libFiltersType.setText(if (filter == 0) R.string.library_filter_all else R.string.library_filter_updated)
        mBinding.libSortType.setText(
            when (sort) {
                11 -> R.string.library_sort_recent_reading
                12 -> R.string.library_sort_time_updated
                else -> R.string.library_sort_default
            }
        )
        mBinding.removeMarkText.text = getString(R.string.library_mark_all_read, markCount)
        // With a count of 0 the row is disabled, so mark all read cannot be tapped when nothing is
        // marked.
        mBinding.libRemoveMark.isEnabled = markCount > 0
        mBinding.libDownloadList.setOnClickListener {
            startActivity(Intent(requireContext(), ChapterDownloadManageActivity::class.java))
            dismiss()
        }
        mBinding.libFilters.setOnClickListener {
            LibraryFilterDialog().apply {
                arguments = bundleOf("filter" to filter)
                // For example, with sort 11, picking Updated in the filter dialog calls
                // onFilterSortChanged(1, 11).
                onFilterChanged = { onFilterSortChanged(it, sort) }
            }.show(childFragmentManager, "LibraryFilterDialog")
        }
        mBinding.libSort.setOnClickListener {
            LibrarySortDialog().apply {
                arguments = bundleOf("sort" to sort)
                // Passes the filter captured when the sheet was set up. For example, filter 0 and
                // a new sort of 12 give (0, 12).
                onSortChanged = { onFilterSortChanged(filter, it) }
            }.show(childFragmentManager, "LibrarySortDialog")
        }
        mBinding.libRemoveMark.setOnClickListener(DialogClickListener2(this, 6))
        // Looked up by id on the root. The !! throws if the layout has no such view.
        mBinding.root.findViewById<View>(R.id.lib_manage)!!.setOnClickListener(SwitchClickListener(this, 6))
        mBinding.root.findViewById<View>(R.id.lib_history)!!.setOnClickListener(ActivityCenterClickListener(this, 7))
        mBinding.libMyUnlocked.setOnClickListener {
            startActivity(Intent(requireContext(), SubscribeRecordActivity::class.java))
            dismiss()
        }
    }
}
