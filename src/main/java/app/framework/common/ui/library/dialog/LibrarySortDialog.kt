/*
 * A radio-choice dialog that checks the current order from the sort argument. Change handling is
 * left to CheckedChangeDispatcher with code 1. onSortChanged is the callback a host sets, as
 * LibraryMoreDialog does.
 */
package app.framework.common.ui.library.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.CheckedChangeDispatcher
import app.ui.binding.LibrarySortDialogBinding
import com.joynovel.app.R

/** Picks the shelf's order: 10 the user's own, 11 recently read first, 12 latest updated first. */
class LibrarySortDialog : BaseDialogFragment<LibrarySortDialogBinding>() {
    var onSortChanged: (Int) -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibrarySortDialogBinding =
        LibrarySortDialogBinding.bind(inflater.inflate(R.layout.library_sort_dialog, container, false))

    override fun setupViews() {
        // Missing arguments give null and a missing key gives 10, and both end on the default
        // choice. Only 11 and 12 select the other options.
        val checked = when (arguments?.getInt("sort", 10)) {
            11 -> R.id.dialog_library_more_recent_reading
            12 -> R.id.dialog_library_more_time_updated
            else -> R.id.dialog_library_more_default
        }
        mBinding.dialogLibrarySort.check(checked)
        // Attached after the check, so the initial selection is not reported as a change.
        mBinding.dialogLibrarySort.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 1))
    }
}
