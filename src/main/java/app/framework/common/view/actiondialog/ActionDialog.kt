/*
 * Contract for the action dialogs: callers attach dismiss and click listeners, bind an ActionInfo,
 * set the analytics page name, then show or dismiss the dialog.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ActionClickListener
import app.framework.common.DismissClickListener
import model.ActionInfo

interface ActionDialog {

    fun setDismissListener(dismissListener: DismissClickListener)

    fun setClickListener(actionClickListener: ActionClickListener)

    fun bindData(actionInfo: ActionInfo)

    fun show()

    fun dismiss()

    fun setPage(page: String)

}
