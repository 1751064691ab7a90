/*
 * Activity that only hosts HistoryFragment as its full content.
 */
package app.framework.common.ui.history

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Reading history, opened from the bookshelf's menu. */
class HistoryActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment, so adding it again would stack
        // a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, HistoryFragment(), "HistoryFragment") }
        }
    }
}
