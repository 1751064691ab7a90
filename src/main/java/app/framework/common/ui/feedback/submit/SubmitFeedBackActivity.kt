package app.framework.common.ui.feedback.submit

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** Hosts the feedback form; a "parent_id" extra makes it a follow-up to that feedback. */
class SubmitFeedBackActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, SubmitFeedBackFragment.newInstance(intent.getIntExtra("parent_id", 0)))
            }
        }
    }
}
