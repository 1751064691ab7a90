package app.framework.common.ui.ranking

import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.bookdetail.BookRankingsActivity
import app.framework.common.ui.library.signIn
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
class RankingTest : StoreScreenTest() {

    private val names = listOf("The Dragon's Ledger", "Moonlit Harbor", "Seven Keys")

    @Test
    fun theRankingListsTheMostReadFirstAGenreTabNarrowsItAndABookOpensTheReader() {
        signIn()
        val activity = Robolectric.buildActivity(BookRankingsActivity::class.java).setup().get()
        val list = activity.findViewById<android.view.View>(R.id.ranking_fragment_list)!!
        waitFor("the ranking shows") { shown(list).containsAll(names) }
        assertEquals(names, shown(list).filter { it in names })

        clickText(activity.findViewById(R.id.ranking_tab_list)!!, "Romance")
        waitFor("only the genre's book is ranked") { shown(list).filter { it in names } == listOf("Moonlit Harbor") }
        clickText(list, "Moonlit Harbor")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ReaderActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("book_id", 0))
    }
}
