package app.framework.common.ui.mine

import android.widget.TextView
import app.framework.common.ui.library.mainTab
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import com.joynovel.app.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.BackendServer

@RunWith(RobolectricTestRunner::class)
class MeTabTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() {
            startBackend()
        }

        @AfterClass @JvmStatic
        fun stop() = BackendServer.stop()
    }

    @Test
    fun meTabShowsTheSignedInUsersIdAndCoins() {
        val user = signIn()
        val root = mainTab(R.id.main_bottom_nav_mine, MineFragment::class.java).requireView()
        val id = root.findViewById<TextView>(R.id.account_center_header_id)!!
        val coins = root.findViewById<TextView>(R.id.nCoinsValue)!!
        waitFor("the user's id and coins show: ${id.text} ${coins.text}") { id.text.contains("${user.id}") && coins.text == "30" }
    }
}
