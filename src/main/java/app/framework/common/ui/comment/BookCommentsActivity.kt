package app.framework.common.ui.comment

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Hosts the full comment list of a book (extra book_id); its result tells the caller that comments changed. */
class BookCommentsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, CommentFragment().apply { arguments = bundleOf("book_id" to intent.getStringExtra("book_id")) })
            }
        }
    }
}
