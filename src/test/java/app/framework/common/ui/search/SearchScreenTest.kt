package app.framework.common.ui.search

import android.view.inputmethod.EditorInfo
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.reader.ReaderActivity
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : StoreScreenTest() {

    @Test
    fun typedKeywordShowsItsBooksTheHistoryKeepsItAndABookOpens() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor("hot words show") { "harbor" in shown(root) }
        activity.binding.searchView.setText("dragon")
        activity.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("results show") { "The Dragon's Ledger" in (activity.findViewById<android.view.View>(R.id.search_result_list)?.let(::shown) ?: emptyList()) }
        assertEquals(false, "Moonlit Harbor" in shown(activity.findViewById<android.view.View>(R.id.search_result_list)!!))

        clickText(activity.findViewById<android.view.View>(R.id.search_result_list)!!, "The Dragon's Ledger")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        assertEquals(2, next.getIntExtra("book_id", 0))

        activity.backToSearch()
        waitFor("the keyword is in the history") { "dragon" in (activity.findViewById<android.view.View>(R.id.search_history_container)?.let(::shown) ?: emptyList()) }
    }
}
