/*
 * Adds a UserFeedBackFragment only on first creation; after a recreation the fragment manager
 * restores the existing one instead of stacking a second.
 */
package app.framework.common.ui.feedback.user

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Hosts the list of the user's feedbacks. */
class UserFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit { replace(android.R.id.content, UserFeedBackFragment()) }
        }
    }
}
