/*
 * Opens the ranking list inside its own activity. start puts the book id and source page into the
 * intent, while the fragment gets fixed arguments: from_more true and source 1.
 */
package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import app.framework.common.ui.ranking.RankingFragment

/** The rankings a book takes part in, opened from its detail page. */
class BookRankingsActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, bookId: Int, source: String) {
            activity.startActivity(
                Intent(activity, BookRankingsActivity::class.java).putExtra("book_id", bookId).putExtra("source_page", source)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            val fragment = RankingFragment().apply { arguments = bundleOf("from_more" to true, "source" to 1) }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
