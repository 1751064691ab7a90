/*
 * When the dialog is cancelled, finishes the host activity unless the fragment reports that exit
 * needs confirming.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface

class WelvaNoCancelListener(val f: WelvaNoFragment): DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        if (!f.shouldConfirmExit()) {
            f.requireActivity().finish()
        }
    }

}
