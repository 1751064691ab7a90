/*
 * Analytics page labels. TAB_NAMES lists labels by position, and PAGE_NAMES maps a fragment
 * class's simple name to its label.
 */
package app.framework.common.view.actiondialog

import app.framework.common.ui.genre.more.GenreMoreFragment
import app.framework.common.ui.home.HomeFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.mine.MineFragment
import app.framework.common.ui.payment.PaymentFragment
import app.framework.common.ui.ranking.RankingFragment
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.rewards.RewardsFragment

object FragmentPageNames {

    val TAB_NAMES = arrayOf("APP", "mine", "store", "ranking", "bookshelf")

    /**
     * The keys are runtime simple class names, so lookups must use the fragment class's simpleName
     * too. The genre entry is a format template whose %s the caller fills, so argument 5 would
     * give genre-5.
     */
    val PAGE_NAMES = mapOf(
        WelvaNoFragment::class.java.simpleName to "reader",
        PaymentFragment::class.java.simpleName to "pay",
        GenreMoreFragment::class.java.simpleName to "genre-%s",
        RankingFragment::class.java.simpleName to "ranking",
        RewardsFragment::class.java.simpleName to "lottery",
        LibraryFragment::class.java.simpleName to "bookshelf",
        HomeFragment::class.java.simpleName to "store",
        MineFragment::class.java.simpleName to "mine")
}
