/*
 * Fills the whole content area with one fragment, which is created only on a fresh start.
 */
package app.framework.common.ui.subscribe.batchsubscribeLog

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** Hosts [BatchSubscribeLogFragment] for the extras book_id and batch_id. */
class BatchSubscribeLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment and its arguments, so none
        // is added again.
        if (savedInstanceState == null) {
            val fragment = BatchSubscribeLogFragment().apply {
                // A missing extra becomes 0 in the arguments rather than being left out.
                arguments = bundleOf("book_id" to intent.getIntExtra("book_id", 0), "batch_id" to intent.getIntExtra("batch_id", 0))
            }
            supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commit()
        }
    }
}
