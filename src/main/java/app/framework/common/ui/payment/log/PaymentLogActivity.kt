/*
 * Shows the payment log by placing PaymentLogFragment in the activity's content view.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.joynovel.app.R

class PaymentLogActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)
        // Only on first creation; after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content,
                PaymentLogFragment(),
                null
            )
        }
    }

}
