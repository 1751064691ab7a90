/*
 * A radio-choice dialog that checks the current filter from the filter argument and reports a new
 * pick to onFilterChanged, then closes.
 */
package app.framework.common.ui.library.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.LibraryFilterDialogBinding
import com.joynovel.app.R

/** Picks which shelf books show: 0 all, 1 only those updated. */
class LibraryFilterDialog : BaseDialogFragment<LibraryFilterDialogBinding>() {
    var onFilterChanged: (Int) -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LibraryFilterDialogBinding =
        LibraryFilterDialogBinding.bind(inflater.inflate(R.layout.library_filter_dialog, container, false))

    override fun setupViews() {
        // Any value other than 1, including missing arguments, checks the All option.
        mBinding.filterGroup.check(if (arguments?.getInt("filter") == 1) R.id.dialog_library_more_updated_today else R.id.dialog_library_more_all)
        // Attached after the initial check, so setting the current value does not report a change.
        mBinding.filterGroup.setOnCheckedChangeListener { _, id ->
            onFilterChanged(if (id == R.id.dialog_library_more_updated_today) 1 else 0)
            // Closes after the first change, so a pick is reported once.
            dismiss()
        }
    }
}
