package app.framework.common.ui.reader_group.sameauthor

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts SameAuthorFragment, whose back finishes this activity; opened from a book's end page. */
class SameAuthorActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SameAuthorFragment()).commit()
        }
    }
}
