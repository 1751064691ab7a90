/*
 * Packs the book id and cover into the intent in start(). onCreate hands both to a
 * ChapterDownloadFragment as its arguments, and does so only on a fresh start, so a recreated
 * activity keeps the fragment the framework restores.
 */
package app.framework.common.ui.download

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Hosts the chapter download page of a book. */
class ChapterDownloadActivity : BaseActivity() {
    companion object {
        fun start(context: Context, bookId: Int, cover: String?) = context.startActivity(
            Intent(context, ChapterDownloadActivity::class.java).putExtra("book_id", bookId).putExtra("cover", cover)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, ChapterDownloadFragment().apply {
                    // A missing book_id extra reaches the fragment as 0, and a missing cover
                    // reaches it as null.
                    arguments = bundleOf("book_id" to intent.getIntExtra("book_id", 0), "cover" to intent.getStringExtra("cover"))
                }, "ChapterDownloadFragment")
            }
        }
    }
}
