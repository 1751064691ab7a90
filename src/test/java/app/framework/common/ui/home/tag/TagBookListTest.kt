/*
 * Opens the tag book list straight from an intent that carries the tag. The tests check that only
 * books with the tag show and that the filter panel's choices reload the list. They also check
 * that a tag no book carries shows the empty state.
 */
package app.framework.common.ui.home.tag

import android.content.Intent
import android.os.Looper
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.library.signIn
import com.joynovel.app.R
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.framework.common.ui.settings.touch

@RunWith(RobolectricTestRunner::class)
class TagBookListTest : StoreScreenTest() {

    @Test
    fun aTagListsOnlyTheBooksThatCarryIt() {
        signIn()
        val activity = Robolectric.buildActivity(TagBookListActivity::class.java, Intent().putExtra("tag", "Sea")).setup().get()
        val root = activity.window.decorView
        waitFor("the tagged book shows under the tag's title") { listOf("Sea", "Moonlit Harbor").all { it in shown(root) } }
        // A book without the tag must be absent, so the list is filtered by tag and is not just
        // the whole store.
        assertFalse("The Dragon's Ledger" in shown(root))

        touch(root.findViewById<android.view.View>(R.id.search_filter)!!)
        // filterLayout is a lazy value of the fragment, and its panel view is read only after the
        // filter button is touched.
        val panel = activity.supportFragmentManager.fragments.filterIsInstance<TagBookListFragment>().first().filterLayout.value
        waitFor("the filter's sorts show") { "Latest" in shown(panel) }
        clickText(panel, "Completed")
        clickText(panel, "Latest")
        touch(panel.findViewById<android.view.View>(R.id.filter_submit)!!)
        // Idles the main looper so the submit's reload starts before the wait for the list.
        shadowOf(Looper.getMainLooper()).idle()
        waitFor("the completed book shows again, sorted by the latest") { "Moonlit Harbor" in shown(root) }
    }

    @Test
    fun aTagNoBookCarriesShowsTheEmptyState() {
        signIn()
        val activity = Robolectric.buildActivity(TagBookListActivity::class.java, Intent().putExtra("tag", "Space")).setup().get()
        // The empty state's text comes from the app's own string resource, so the check holds
        // whatever the locale's wording is.
        waitFor("the empty state shows") { activity.getString(R.string.there_is_nothing) in shown(activity.window.decorView) }
    }
}
