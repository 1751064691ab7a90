/*
 * Checks a book's gifts: the gift wall's order and empty state, sending a gift from the detail
 * sheet with and without enough coins, the fans row's link to the wall, and the sheet's vote and
 * pack pages. gifts reads a book's gift list straight from the book repository, so assertions see
 * the stored result apart from the UI. laidOut gives a view a fixed 1080×1920 size so RecyclerView
 * rows get bound before texts are read. Nested sheets and pages are found by polling child
 * fragment managers until each has a view.
 */
package app.framework.common.ui.gift

import app.framework.common.ui.settings.tap
import app.framework.common.ui.library.WithBackend
import app.framework.common.widgets.StatusLayout
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookDetailActivity
import app.framework.common.ui.gift.giftwall.GiftWallFragment
import app.framework.common.ui.gift.giftwall.GiftWallActivity
import app.framework.common.ui.bookdetail.openFromStore
import app.framework.common.ui.bookdetail.tall
import org.robolectric.Shadows.shadowOf
import app.framework.common.ui.gift.reward.RewardFragment
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.texts
import app.framework.common.ui.library.waitFor
import app.framework.common.ui.payment.TopUpTest
import app.framework.common.ui.payment.dialog.PaymentDialogFragment
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import app.framework.common.ui.settings.touch

/** The gifts of a book: its gift wall and sending one from the detail page. */
@RunWith(RobolectricTestRunner::class)
class GiftTest : WithBackend() {
    /**
     * Fetches page 0 of the book's gift list; the tests take firstOrNull as the latest gift,
     * matching the newest-first order the wall test checks.
     */
    private fun gifts(bookId: Int) = io { RepositoryProvider.bookRepository().getRewardList(bookId, 0).blockingGet() }

    /**
     * EXACTLY specs impose the full size whatever the view would ask for, then the view is laid
     * out at that size.
     */
    private fun laidOut(v: View) = v.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun giftWallListsTheBooksGiftsNewestFirst() {
        signIn()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val wall = GiftWallFragment().apply { arguments = bundleOf("book_id" to "2") }
        // Hosted in a bare activity so only the wall runs; commitNow makes its view exist before
        // the next line looks it up.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, wall).commitNow()
        val list = wall.requireView().findViewById<RecyclerView>(R.id.gift_list_rv)!!
        waitFor("both gifts show") { texts(laidOut(list)).let { "Leo" in it && "Mia" in it } }
        // Child order follows on-screen order after layout, so comparing the two indices checks
        // which gift is listed first.
        val rows = (0 until list.childCount).map { texts(list.getChildAt(it)) }
        assertTrue("newest first", rows.indexOfFirst { "Leo" in it } < rows.indexOfFirst { "Mia" in it })
    }

    @Test
    fun sendingAGiftAsksForCoinsWhenShortAndElsePaysForIt() {
        signIn()
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.intentFor(app, 2)).setup().get()
        waitFor("the detail shows") { texts(detail.window.decorView).any { "The Dragon's Ledger" in it } }
        touch(detail.findViewById<View>(R.id.send_gift)!!)
        // The detail activity's first fragment hosts the gift sheet in its own child fragment
        // manager.
        val page = detail.supportFragmentManager.fragments.first()
        var sheet: GiftsPackVoteFragmentDialog? = null
        var picker: RewardFragment? = null
        waitFor("the gift picker shows") {
            sheet = page.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>().firstOrNull { it.view != null }
            // The sheet is laid out on each poll so the reward page inside it gets a view and can
            // be found.
            sheet?.let { laidOut(it.requireView()) }
            picker = sheet?.childFragmentManager?.fragments?.filterIsInstance<RewardFragment>()?.firstOrNull { it.view != null }
            picker != null
        }
        val send = picker!!.requireView().findViewById<TextView>(R.id.dialog_reward_commit)!!
        // The button's text shows the balance state: the get-coins text means there are too few
        // coins to send.
        waitFor("the balance is known") { send.text == app.getString(R.string.get_coins_dia) }
        send.performClick()
        waitFor("top-up is offered") { picker!!.childFragmentManager.fragments.any { it is PaymentDialogFragment } }
        // With too few coins the tap only offers a top-up, so the book still has its two gifts.
        assertEquals(2, gifts(2).size)

        // TopUpTest.paidOrder records a paid coins_100 order, and refetching the user then updates
        // the balance the sheet shows.
        io { TopUpTest.paidOrder("coins_100"); RepositoryProvider.userRepository().fetchUser().blockingGet() }
        waitFor("the balance covers the gift") { send.text == app.getString(R.string.send_gift_dia) }
        send.performClick()
        // The newest gift must be this user's Rose, with the giver shown as Guest.
        waitFor("the gift is on the wall") { gifts(2).firstOrNull()?.let { it.name == "Guest" && it.prizeDesc == "Rose" } == true }
        waitFor("send is enabled again") { send.isEnabled }
        assertEquals(30, io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.coin)
    }

    @Test
    fun giftWallOfABookWithoutGiftsShowsTheEmptyState() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val wall = GiftWallFragment().apply { arguments = bundleOf("book_id" to "3") }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, wall).commitNow()
        waitFor("the empty state shows") { wall.requireView().findViewById<StatusLayout>(R.id.gift_list_state)!!.state == StatusLayout.State.EMPTY }
    }

    @Test
    fun theFansRowsGiftCountOpensTheGiftWallWhoseSendOpensTheGiftSheet() {
        val detail = openFromStore("The Dragon's Ledger", 3)
        val list = detail.get().findViewById<RecyclerView>(R.id.book_detail_list)!!
        // tall stretches the detail list so the fans row gets created; the loop polls until
        // send_num exists.
        waitFor("the fans row shows its gifts") { tall(list); list.findViewById<View>(R.id.send_num) != null }
        val count = list.findViewById<TextView>(R.id.send_num)!!
        assertTrue("the seed's 300 and any gift sent since", count.text.toString().toInt() >= 300)
        tap(count, count.text.toString())
        // The wall is opened for a result, so its intent comes from the for-result queue.
        val opened = shadowOf(detail.get()).nextStartedActivityForResult
        val wall = Robolectric.buildActivity(GiftWallActivity::class.java, opened.intent).setup().get()
        waitFor("the wall lists the book's gifts") { texts(laidOut(wall.findViewById(R.id.gift_list_rv)!!)).let { "Leo" in it && "Mia" in it } }
        touch(wall.findViewById<View>(R.id.send_gift)!!)
        // The sheet is a child of one of the wall's fragments, so every child manager is searched.
        waitFor("the gift sheet shows") { wall.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.any { it is GiftsPackVoteFragmentDialog } }
    }

    @Test
    fun theGiftSheetsVoteSpendsAMonthTicketNotAVoucherAndItsPackPageSendsAPackGiftForFree() {
        // Logging out and then signing in with a new device id gives this test an account of its
        // own for the ticket and voucher counts.
        io { RepositoryProvider.authRepository().logout() }
        val guest = io { RepositoryProvider.authRepository().loginWithUUID("pack-giver").blockingGet() }
        waitFor("signed in") { RepositoryProvider.sessionState == guest.id }
        io { RepositoryProvider.bookRepository().takeDedicatedCoupon(1, 7).blockingGet() } // 50 vouchers
        val app = RuntimeEnvironment.getApplication()
        val detail = Robolectric.buildActivity(BookDetailActivity::class.java, BookDetailActivity.intentFor(app, 1)).setup().get()
        waitFor("the detail shows") { texts(detail.window.decorView).any { "Moonlit Harbor" in it } }
        touch(detail.findViewById<View>(R.id.send_gift)!!)
        val page = detail.supportFragmentManager.fragments.first()
        var sheet: GiftsPackVoteFragmentDialog? = null
        waitFor("the gift sheet shows") { sheet = page.childFragmentManager.fragments.filterIsInstance<GiftsPackVoteFragmentDialog>().firstOrNull { it.view != null }; sheet != null }
        val tab = sheet!!.requireView().findViewById<TextView>(R.id.main_type_tab)!!
        // The sheet's tab strip is touched once to reach the vote page and again, below, to reach
        // the pack page.
        touch(tab)
        // Re-reads the vote page's view on every call, so each wait checks the current view.
        val votePage = { sheet!!.childFragmentManager.fragments.filterIsInstance<GiftVoteFragment>().firstOrNull()?.view }
        waitFor("the vote page shows the tickets") { votePage()?.let { texts(it).contains("You have 2 month tickets") } == true }
        tap(votePage()!!.findViewById(R.id.book_detail_vote_ticket)!!, "Vote 1 ticket")
        waitFor("a ticket is spent") { texts(votePage()!!).contains("You have 1 month tickets") }
        // Premium is still the 50 that the coupon gave, which shows the vote spent a month ticket
        // rather than vouchers.
        assertEquals(50, io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.premium)
        touch(tab)
        var packs: GiftPackFragment? = null
        waitFor("the pack page lists its gift") {
            packs = sheet!!.childFragmentManager.fragments.filterIsInstance<GiftPackFragment>().firstOrNull { it.view != null }
            packs?.let { texts(it.requireView()).any { t -> "Gift 164 ×2" in t } } == true
        }
        (packs!!.requireView() as RecyclerView).let { touch(it.findViewHolderForAdapterPosition(0)!!.itemView) }
        waitFor("the pack's gift is on the wall") { gifts(1).firstOrNull()?.prizeDesc == "Crown" }
        // The coin balance is asserted after the send, so the pack gift must not have charged
        // coins.
        assertEquals(30, io { RepositoryProvider.userRepository().fetchUser().blockingGet() }.coin)
    }
}
