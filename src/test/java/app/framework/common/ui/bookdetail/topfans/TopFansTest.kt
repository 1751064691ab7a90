/*
 * Robolectric tests of a book's top-fans ranking, served by the test backend. For book 2, the
 * podium name slots are filled in rank order and the reward of an empty third place is hidden.
 * Book 3 has no gifts, so the StatusLayout reaches EMPTY. On the detail page of book 2, the fans
 * row shows the gift total, and touching it starts TopFansActivity for that book. Lists are
 * measured and laid out by hand inside each wait, because Robolectric does not draw a real screen
 * that would bind rows by itself.
 */
package app.framework.common.ui.bookdetail.topfans

import app.framework.common.ui.library.WithBackend
import app.framework.common.widgets.StatusLayout
import android.content.Intent
import android.view.View
import android.widget.TextView
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.library.texts
import app.framework.common.ui.bookdetail.BookDetailActivity
import org.robolectric.Shadows.shadowOf
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.framework.common.ui.settings.touch
import app.framework.common.ui.library.scrollTo
import androidx.recyclerview.widget.RecyclerView

/** A book's top fans, ranked by what they gave. */
@RunWith(RobolectricTestRunner::class)
class TopFansTest : WithBackend() {
    @Test
    fun fansAreRankedByTheirGiftsAndEmptyPlacesHide() {
        val app = RuntimeEnvironment.getApplication()
        val fans = Robolectric.buildActivity(TopFansActivity::class.java, Intent(app, TopFansActivity::class.java).putExtra("book_id", "2")).setup().get()
        waitFor("the podium shows") {
            // Exact 1080×1920 measure specs followed by layout make the RecyclerView bind its
            // podium rows, so the name text views can be found by id.
            fans.findViewById<View>(R.id.recycler_view)?.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 1920) }
            fans.findViewById<TextView>(R.id.textView_fansName1)?.text == "Mia"
        }
        assertEquals("Leo", fans.findViewById<TextView>(R.id.textView_fansName2)!!.text)
        // An empty third place keeps its space: the reward view is INVISIBLE rather than GONE.
        assertEquals(View.INVISIBLE, fans.findViewById<View>(R.id.top_fans_reward3)!!.visibility)
    }

    @Test
    fun aBookWithoutGiftsShowsTheEmptyState() {
        val app = RuntimeEnvironment.getApplication()
        val fans = Robolectric.buildActivity(TopFansActivity::class.java, Intent(app, TopFansActivity::class.java).putExtra("book_id", "3")).setup().get()
        waitFor("the empty state shows") { fans.findViewById<StatusLayout>(R.id.status_layout)?.state == StatusLayout.State.EMPTY }
    }

    @Test
    fun detailsFansRowSumsTheGiftsAndOpensTheRanking() {
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.intentFor(app, 2)).setup().get()
        var row: View? = null
        waitFor("the fans row shows") {
            // An 8000 px tall layout lets rows far down the detail list be bound at the same time.
            detail.findViewById<View>(R.id.book_detail_list)?.let { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); it.layout(0, 0, 1080, 8000) }
            // The row is the nearest ancestor of the title text that has a click listener. Parents
            // are walked with generateSequence, and first throws if no ancestor has a listener.
            row = detail.findViewById<TextView>(R.id.book_encouragement_author_title)?.let { t -> generateSequence(t as View) { it.parent as? View }.first { it.hasOnClickListeners() } }
            row != null
        }
        // The total is the first text in the row made only of digits. isNotEmpty is needed because
        // all() is true for an empty string.
        assertEquals("300", texts(row!!).first { it.all(Char::isDigit) && it.isNotEmpty() })
        // The list is laid out again and scrolled to the title before the touch. The clickable
        // ancestor is then taken from the bound title that scrollTo yields.
        touch(generateSequence(scrollTo(detail.findViewById<RecyclerView>(R.id.book_detail_list)!!.apply { requestLayout() }) { it.id == R.id.book_encouragement_author_title }) { it.parent as? View }.first { it.hasOnClickListeners() })
        val next = shadowOf(detail).nextStartedActivity
        assertEquals(TopFansActivity::class.java.name, next.component!!.className)
        // The book id is sent as the String "2", even though the detail intent was built from the
        // Int 2.
        assertEquals("2", next.getStringExtra("book_id"))
    }
}
