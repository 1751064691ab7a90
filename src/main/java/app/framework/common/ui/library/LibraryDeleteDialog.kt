package app.framework.common.ui.library

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.ui.binding.DialogLibraryBinding
import com.joynovel.app.R

/** Asks before the selected books leave the shelf; the check box also deletes their downloads. */
class LibraryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding =
        DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library, container, false))

    override fun setupViews() {
        mBinding.deleteHint.setText(R.string.library_delete_dialog_hint)
        mBinding.checkBoxGroup.setOnClickListener { mBinding.checkBox.isChecked = !mBinding.checkBox.isChecked }
        mBinding.cancelButton.setOnClickListener { dismiss() }
        mBinding.deleteButton.setOnClickListener {
            (parentFragment as LibraryFragment).deleteSelected(mBinding.checkBox.isChecked)
            dismiss()
        }
    }
}
