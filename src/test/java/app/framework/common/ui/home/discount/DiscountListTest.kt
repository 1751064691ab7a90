package app.framework.common.ui.home.discount

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.framework.common.ui.StoreScreenTest
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.library.signIn
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A discount's book list; no screen of the app hosts it yet, so a plain activity does. */
@RunWith(RobolectricTestRunner::class)
class DiscountListTest : StoreScreenTest() {

    @Test
    fun aDiscountShowsItsBooksOnceAndTheNextEmptyPageEndsIt() {
        signIn()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val discount = DiscountFragment().apply { arguments = bundleOf(DiscountFragment.ARG_DISCOUNT_ID to 1) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, discount).commitNow()
        val root = discount.requireView()
        waitFor("the discount's books show under its title") { shown(root).containsAll(listOf("Editor's picks", "The Dragon's Ledger")) }
        assertEquals(listOf(2, 1), discount.adapter().data.map { it.id })

        discount.loadMoreListener.value.onLoadMore()
        waitFor("the next page arrives") { discount.viewModel.value.moreDiscountListSubject.hasValue() }
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(2, 1), discount.adapter().data.map { it.id })

        clickText(root.findViewById(R.id.sub_recommend_list)!!, "The Dragon's Ledger")
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BookDetailActivity::class.java.name, next.component!!.className)
    }
}
