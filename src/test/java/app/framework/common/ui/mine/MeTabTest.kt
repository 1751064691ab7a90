package app.framework.common.ui.mine

import app.framework.common.ui.library.WithBackend
import android.widget.TextView
import androidx.work.OneTimeWorkRequest
import app.framework.common.MatrixApplication
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.texts
import group.deny.app.data.worker.WorkScheduler
import lc.ActionItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeTabTest : WithBackend() {
    @Test
    fun meTabShowsTheSignedInUsersIdAndCoins() {
        val user = signIn()
        val root = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView()
        val id = root.findViewById<TextView>(R.id.account_center_header_id)!!
        val coins = root.findViewById<TextView>(R.id.nCoinsValue)!!
        waitFor("the user's id and coins show: ${id.text} ${coins.text}") { id.text.contains("${user.id}") && coins.text == "30" }
    }

    @Test
    fun theActionDialogFetchedForTheMePageShowsThereOnce() {
        startWork()
        signIn()
        val app = RuntimeEnvironment.getApplication() as MatrixApplication
        WorkScheduler.workManager.enqueue(OneTimeWorkRequest.from(ActionDialogWorker::class.java))
        waitFor("the signed-in user's dialogs are fetched") { app.actionData?.sessionState == RepositoryProvider.sessionState }
        mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java)
        waitFor("the dialog shows") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Welcome gift"))
        assertEquals(emptyMap<String, ActionItem>(), app.actionData!!.actions["mine"]!!.items)
    }
}
