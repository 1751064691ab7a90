/*
 * A confirmation dialog shown before the selected books are removed from the shelf. onConfirm
 * receives a Boolean for the check box choice. By default it calls deleteSelected on the parent
 * LibraryFragment, so the dialog has to be shown from that fragment's child manager unless a host
 * replaces onConfirm. The check box row, the cancel button and the delete button are handled by
 * shared listener classes with numeric codes.
 */
package app.framework.common.ui.library.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import app.framework.common.BaseDialogFragment
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.library.LibraryFragment
import app.ui.binding.DialogLibraryBinding
import com.joynovel.app.R

/** Asks before the selected books leave the shelf; the check box also deletes their downloads. */
class LibraryDeleteDialog : BaseDialogFragment<DialogLibraryBinding>() {
    /**
     * The cast only runs when the callback is invoked. It throws ClassCastException if the parent
     * fragment is not a LibraryFragment.
     */
    var onConfirm: (Boolean) -> Unit = { (parentFragment as LibraryFragment).deleteSelected(it) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogLibraryBinding =
        DialogLibraryBinding.bind(inflater.inflate(R.layout.dialog_library, container, false))

    override fun setupViews() {
        mBinding.deleteHint.setText(R.string.library_delete_dialog_hint)
        mBinding.checkBoxGroup.setOnClickListener(ClickDispatcher(this, 9))
        mBinding.cancelButton.setOnClickListener(SwitchClickListener(this, 10))
        mBinding.deleteButton.setOnClickListener(DialogClickListener(this, 5))
    }
}
