/*
 * Robolectric test of ActionDialogType1 shown in a real FragmentActivity. The click listener logs
 * each clicked view's id. A tap on the cover is reported and leaves the dialog showing, while a
 * tap on the check button is reported and then dismisses it.
 */
package app.framework.common.view.actiondialog

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.joynovel.app.R
import model.ActionInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import app.framework.common.ui.settings.touch

@RunWith(RobolectricTestRunner::class)
class ActionDialogType1Test {

    @Test
    fun coverTapActsAndStaysOpenWhileConfirmActsAndCloses() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ActionDialogType1(activity)
        val clicks = mutableListOf<Int>()
        dialog.setClickListener { clicks += it.id }
        dialog.bindData(ActionInfo(7, "Title", "Desc", "Read now", "", floatArrayOf(), floatArrayOf()))
        dialog.show()
        // The dialog is fetched back through ShadowDialog, so the views found and the showing
        // state checked belong to the window actually on screen.
        val shown = ShadowDialog.getLatestDialog()

        touch(shown.findViewById<View>(R.id.user_action_cover)!!)
        assertTrue(shown.isShowing)
        touch(shown.findViewById<View>(R.id.dialog_action_check)!!)
        assertFalse(shown.isShowing)
        assertEquals(listOf(R.id.user_action_cover, R.id.dialog_action_check), clicks)
    }
}
