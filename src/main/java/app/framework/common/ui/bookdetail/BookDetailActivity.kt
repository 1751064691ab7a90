/*
 * Builds the detail screen's intent and, on first creation, copies its extras into a new
 * BookDetailFragment.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import app.framework.common.ui.home.SensorData

/** Hosts BookDetailFragment; the extras become the fragment's arguments. */
class BookDetailActivity : BaseActivity() {

    companion object {
        /**
         * book_id goes in as a String. recommend_id is the sensor data's exId read as an Int: 12
         * stays 12, and a non-numeric or missing id gives 0.
         */
        fun intentFor(context: Context, bookId: Int, sensorData: SensorData? = null): Intent =
            Intent(context, BookDetailActivity::class.java)
                .putExtra("book_id", bookId.toString())
                .putExtra("recommend_id", sensorData?.exId?.toString()?.toIntOrNull() ?: 0)

        fun start(context: Context, bookId: Int) {
            context.startActivity(intentFor(context, bookId))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so a new one is only added
        // when there is no saved state.
        if (savedInstanceState == null) {
            val fragment = BookDetailFragment()
            // intentFor does not set rank_type or source_page, so they are null unless the caller
            // put them in.
            fragment.arguments = bundleOf(
                "book_id" to (intent.getStringExtra("book_id") ?: ""),
                "recommend_id" to intent.getIntExtra("recommend_id", 0),
                "rank_type" to intent.getStringExtra("rank_type"),
                "source_page" to intent.getStringExtra("source_page")
            )
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
