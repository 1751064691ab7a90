/*
 * Shows at most one user-action dialog for its page at a time, taken from the pending actions that
 * the application holds in actionData. On each resume it takes the page's first item, writes back
 * an ActionData without that item, and builds a dialog whose class depends on the item's type. The
 * dialog field is the guard against showing a second one and is cleared on click, dismiss or
 * destroy.
 */
package app.framework.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.view.actiondialog.ActionDialog
import app.framework.common.view.actiondialog.ActionDialogType1
import app.framework.common.view.actiondialog.ActionDialogType2
import app.framework.common.view.actiondialog.ActionDialogType3
import app.framework.common.view.actiondialog.ActionDialogType5
import app.framework.common.view.actiondialog.DialogType4
import helper.CheckInPopupHelper
import lc.ActionData
import lc.ActionGroup

/** A view-less fragment that shows the current page's user-action dialog, once each. */
class ActionDialogDelegateFragment : Fragment() {
    var pageName = ""
    private var dialog: ActionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The page comes from the "page" argument; without it the page is empty.
        pageName = arguments?.getString("page") ?: ""
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a dialog held back by an earlier guard can appear on a later
        // return to the screen.
        bindPage(pageName)
    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

    /** Shows the first dialog fetched for page in this session, and drops it from the data. */
    fun bindPage(page: String) {
        val app = activity?.application as? MatrixApplication ?: return
        val data = app.actionData ?: return
        // Data recorded under a different session state than RepositoryProvider's current one is
        // ignored, as is any call while a dialog is open.
        if (dialog != null || data.sessionState != RepositoryProvider.sessionState) return
        val items = data.actions[page]?.items ?: return
        val (key, item) = items.entries.firstOrNull() ?: return
        // The item is removed before showing, so it won't come back. Example: items {a, b} show a
        // now and leave {b} for the next resume. sessionState is copied so the next check still
        // matches.
        app.actionData = ActionData(data.actions + (page to ActionGroup(items - key))).also {
            it.sessionState = data.sessionState
        }
        val activity = requireActivity()
        // Types 1 to 4 pick their own dialog; any other type falls back to ActionDialogType5.
        dialog = when (item.type) {
            1 -> ActionDialogType1(activity)
            2 -> ActionDialogType2(activity)
            3 -> ActionDialogType3(activity)
            4 -> DialogType4(activity)
            else -> ActionDialogType5(activity)
        }.apply {
            setPage(page)
            bindData(item.toActionInfo())
            // A tap opens the item's link for this page, then dismisses and clears the guard so a
            // later item can show.
            setClickListener { CheckInPopupHelper().open(activity, item.link, page); dismiss(); dialog = null }
            setDismissListener { dialog = null }
            show()
        }
    }
}
