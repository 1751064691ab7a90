/*
 * Builds the reader intent from a book id, a chapter id (0 by default) and an optional source. On
 * first creation it puts a WelvaNoFragment into the content view, with those extras as its
 * arguments, and back presses go to that fragment first.
 */
package app.framework.common.ui.reader

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import app.framework.common.ui.reader_group.WelvaNoFragment

/** Hosts the reader page for a book, opened at a chapter or where the reader left off. */
class ReaderActivity : BaseActivity() {
    companion object {
        /**
         * source is added only when it is not null, so a missing source reads back as null.
         */
        fun createIntent(context: Context, bookId: Int, chapterId: Int = 0, source: String? = null): Intent =
            Intent(context, ReaderActivity::class.java).apply {
                putExtra("book_id", bookId)
                putExtra("chapter_id", chapterId)
                source?.let { putExtra("source", it) }
            }

        fun start(context: Context, bookId: Int, chapterId: Int = 0, source: String? = null) =
            context.startActivity(createIntent(context, bookId, chapterId, source))

        fun launch(context: Context, bookId: Int, chapterId: Int = 0, source: String? = null) =
            start(context, bookId, chapterId, source)

        /**
         * The chapter id falls back to 0.
         */
        fun openReaderActivity(context: Context, bookId: Int, readerFrom: String? = null) =
            start(context, bookId, source = readerFrom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With saved state, the fragment manager restores the fragment itself, so replacing it
        // here would drop its state.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, WelvaNoFragment().apply {
                    arguments = bundleOf(
                        "book_id" to intent.getIntExtra("book_id", 0),
                        "chapter_id" to intent.getIntExtra("chapter_id", 0),
                        "source" to intent.getStringExtra("source")
                    )
                }, "WelvaNoFragment")
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val reader = supportFragmentManager.findFragmentByTag("WelvaNoFragment") as? WelvaNoFragment
        // The activity handles back itself only when the fragment is missing or its onBackPressed
        // returns false.
        if (reader == null || !reader.onBackPressed()) super.onBackPressed()
    }
}
