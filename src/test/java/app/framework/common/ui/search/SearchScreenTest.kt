/*
 * Drives the search screen on the backend from StoreScreenTest. It covers hot words,
 * recommendations, a keyword's results with their tags and the reader they open, and the keyword
 * history with delete and clear-all. It also covers the result filter panel with its chips. Screen
 * text is read through shown and texts. Input goes through touch, tap and clickText, so only
 * laid-out views are hit. Waits poll, because results and history arrive asynchronously.
 */
package app.framework.common.ui.search

import app.framework.common.ui.settings.tap
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.reader.ReaderActivity
import app.framework.common.ui.search.result.SearchResultFragment
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.framework.common.ui.settings.tap
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import app.framework.common.ui.settings.touch

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest : StoreScreenTest() {

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    fun typedKeywordShowsItsBooksTheHistoryKeepsItAndABookOpens() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor("hot words show") { "harbor" in shown(root) }
        // A lambda, so each call reads the list again. Only title views with text count.
        val names = { texts(activity.findViewById(R.id.search_hint_recommend_list)!!).filter { it.id == R.id.title && it.text.isNotEmpty() } }
        waitFor("the recommendations show") { names().isNotEmpty() }
        assertTrue("the recommendations' names have room", names().all { it.width > 0 })
        activity.binding.searchView.setText("dragon")
        // Sending IME_ACTION_SEARCH submits the typed keyword as the keyboard's search key would.
        activity.binding.searchView.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The result list may not exist yet, so a missing view counts as showing no text.
        waitFor("results show") { "The Dragon's Ledger" in (activity.findViewById<android.view.View>(R.id.search_result_list)?.let(::shown) ?: emptyList()) }
        // Moonlit Harbor does not match "dragon", so it must be absent.
        assertEquals(false, "Moonlit Harbor" in shown(activity.findViewById<android.view.View>(R.id.search_result_list)!!))
        val tags = texts(activity.findViewById(R.id.search_item_book_fl)!!)
        // Two tags, each with its own background, rather than one text holding both.
        assertTrue("each tag is a chip of its own", tags.size == 2 && tags.all { it.background != null })

        clickText(activity.findViewById<android.view.View>(R.id.search_result_list)!!, "The Dragon's Ledger")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        // The reader gets the book's id as the int extra book_id, here 2. The 0 default would show
        // a missing extra.
        assertEquals(2, next.getIntExtra("book_id", 0))

        // backToSearch leaves the results for the search page, where the history shows.
        activity.backToSearch()
        waitFor("the keyword is in the history") { "dragon" in (activity.findViewById<android.view.View>(R.id.search_history_container)?.let(::shown) ?: emptyList()) }
        clickBack(activity.window.decorView)
        // Back on the search page finishes the activity.
        assertEquals(true, activity.isFinishing)
    }

    @Test
    fun theHistoryKeepsEachKeywordAndShowsADeletedOneOrAClearedListGoneAtOnce() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val history = { activity.findViewById<View>(R.id.search_history_container)?.let(::shown) ?: emptyList() }
        // "dragon" is searched twice. The expected list, newest first, is dragon then harbor, so
        // the repeat moves to the front instead of appearing twice.
        for (word in listOf("dragon", "harbor", "dragon")) {
            activity.searchKeyword(word)
            waitFor("the results of $word show") { activity.findViewById<View>(R.id.search_result_list) != null }
            activity.backToSearch()
            // Waiting for each word to lead the list keeps the searches in order before the next
            // one starts.
            waitFor("$word is the newest keyword") { history().firstOrNull() == word }
        }
        assertEquals(listOf("dragon", "harbor"), history())

        val harbor = texts(activity.findViewById(R.id.search_history_container)!!).first { it.text == "harbor" }
        // The delete icon is a sibling of the word's TextView within its history item.
        val delete = (harbor.parent as View).findViewById<View>(R.id.item_history_clear)!!
        // The delete control has no text, hence the empty label.
        tap(delete, "")
        // 48 dp, converted with the screen density, is the minimum checked on both sides. For
        // example, at density 2 that is 96 px.
        assertTrue("the word's delete is easy to hit", delete.width >= 48 * delete.resources.displayMetrics.density && delete.height >= 48 * delete.resources.displayMetrics.density)
        waitFor("the deleted keyword leaves the list") { history() == listOf("dragon") }
        touch(activity.findViewById<View>(R.id.search_history_clear_all)!!)
        // Clear-all asks for confirmation in an AlertDialog, and its positive button confirms.
        touch((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        waitFor("the cleared history hides") { history().isEmpty() }
    }

    @Test
    fun doneAppliesTheFiltersAndClosesThePanelWhileTappingOutsideKeepsTheAppliedOnes() {
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        activity.searchKeyword("ada")
        // Only these two titles are kept, so other results don't matter, but their order does.
        val books = { activity.findViewById<View>(R.id.search_result_list)?.let(::shown).orEmpty().filter { it in listOf("Moonlit Harbor", "Seven Keys") } }
        waitFor("both of the author's books show") { books() == listOf("Moonlit Harbor", "Seven Keys") }
        val result = activity.supportFragmentManager.findFragmentById(R.id.container) as SearchResultFragment
        val filterButton = result.requireView().findViewById<View>(R.id.search_filter)!!
        val panel = result.filterLayout
        val done = activity.getString(R.string.filter_submit)

        touch(filterButton)
        waitFor("the filters show") { "Completed" in shown(panel) }
        clickText(panel, "Completed")
        val (ongoing, completed) = listOf("Ongoing", "Completed").map { t -> texts(panel.findViewById(R.id.filter_status)!!).first { it.text.toString() == t } }
        waitFor("the statuses are laid out") { completed.width > 0 }
        // The chosen status must differ in text color from the unchosen one.
        assertTrue("the chosen status stands out", completed.currentTextColor != ongoing.currentTextColor)
        tap(panel.findViewById(R.id.filter_submit)!!, done)
        // Done hides the panel with GONE.
        assertEquals(View.GONE, panel.visibility)
        waitFor("only the completed book shows") { books() == listOf("Moonlit Harbor") }

        touch(filterButton)
        // The panel's first child is touched as the outside area. That closes the panel, and Done
        // afterwards must still show Completed alone.
        touch(panel.getChildAt(0))
        touch(filterButton)
        tap(panel.findViewById(R.id.filter_submit)!!, done)
        val chips = result.requireView().findViewById<View>(R.id.filter_group)!!
        assertEquals(listOf("Completed"), shown(chips))

        // The chip's cross removes its filter, which the next Done does not bring back
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        val clear = chips.findViewById<View>(R.id.item_clear)!!
        val dp48 = 48 * activity.resources.displayMetrics.density
        // The cross must be at least 48 dp on both sides.
        assertTrue(clear.width >= dp48 && clear.height >= dp48)
        touch(clear)
        touch(filterButton)
        clickText(panel, "Latest")
        tap(panel.findViewById(R.id.filter_submit)!!, done)
        // Only Latest remains, so the removed Completed filter did not come back with Done.
        assertEquals(listOf("Latest"), shown(chips))
    }
}
