/*
 * Drives a discount's book list from the store home's "More" link for New arrivals through its
 * first page, a forced load-more and a tap on a book. The load-more's page adds no books, so the
 * list keeps book 3. The tap is expected to start the book detail screen.
 */
package app.framework.common.ui.home.discount

import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.home.more.openSectionMore
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A discount's book list, opened by "More" on its section of the store home. */
@RunWith(RobolectricTestRunner::class)
class DiscountListTest : StoreScreenTest() {

    @Test
    fun aDiscountShowsItsBooksOnceAndTheNextEmptyPageEndsIt() {
        val activity = openSectionMore("New arrivals") as DiscountActivity
        val discount = activity.supportFragmentManager.fragments.filterIsInstance<DiscountFragment>().first()
        val root = discount.requireView()
        waitFor("the discount's books show under its title") { shown(root).containsAll(listOf("New arrivals", "Seven Keys")) }
        assertEquals(listOf(3), discount.adapter().data.map { it.id })

        // Calls the listener directly instead of scrolling, so the next page is asked for at once.
        discount.loadMoreListener.value.onLoadMore()
        waitFor("the next page arrives") { discount.viewModel.value.moreDiscountListSubject.hasValue() }
        // hasValue only shows that the page arrived, so idling the main looper lets any work it
        // posted there run before the ids are read again.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(3), discount.adapter().data.map { it.id })

        clickText(root.findViewById(R.id.sub_recommend_list)!!, "Seven Keys")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
    }
}
