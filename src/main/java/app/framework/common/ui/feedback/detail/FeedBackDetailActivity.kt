package app.framework.common.ui.feedback.detail

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Hosts the conversation of the feedback given by the "feed_id" extra. */
class FeedBackDetailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, FeedBackDetailFragment.newInstance(intent.getIntExtra("feed_id", 0)))
            }
        }
    }
}
