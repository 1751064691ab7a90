/*
 * Hosts PremiumListFragment as the whole screen's content, and adds it only on first creation
 * because the fragment manager restores it after recreation.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import app.framework.common.BaseActivity
import com.joynovel.app.R

class PremiumActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
            this.replace(android.R.id.content, PremiumListFragment())
            this.commit()
        }
    }
}
