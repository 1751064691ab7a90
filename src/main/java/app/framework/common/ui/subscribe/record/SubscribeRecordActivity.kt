/*
 * Shows the unlocked-books list full screen by placing a SubscribeRecordFragment in the content
 * view.
 */
package app.framework.common.ui.subscribe.record

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts [SubscribeRecordFragment]. */
class SubscribeRecordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs only on a fresh start, because after recreation the fragment manager restores
        // the existing fragment.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, SubscribeRecordFragment()).commit()
        }
    }
}
