/*
 * Hosts WalletFragment as the window's whole content.
 */
package app.framework.common.ui.wallet

import android.os.Bundle
import app.framework.common.BaseActivity

class WalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager has already restored the fragment, so replacing it
        // again would create a second one.
        if (savedInstanceState != null) return
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, WalletFragment(), null)
            .commit()
    }
}
