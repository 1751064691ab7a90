/*
 * Starts the end page for a book id and, on first creation only, puts an EndFragment for that id
 * into the content view; a missing extra gives id 0.
 */
package app.framework.common.ui.reader.end

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Hosts the end page of a book, opened when the reader turns past its last chapter. */
class EndActivity : BaseActivity() {
    companion object {
        fun intentFor(context: Context, bookId: Int) = Intent(context, EndActivity::class.java).putExtra("book_id", bookId)

        fun start(context: Context, bookId: Int) = context.startActivity(intentFor(context, bookId))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Skipped on recreation, so the restored fragment is kept.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, EndFragment.newInstance(intent.getIntExtra("book_id", 0)), "EndFragment")
            }
        }
    }
}
