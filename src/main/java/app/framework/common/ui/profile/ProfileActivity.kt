/*
 * Hosts ProfileFragment as the whole content view, adding it only on first creation because the
 * fragment manager restores it after recreation.
 */
package app.framework.common.ui.profile

import android.os.Bundle
import app.framework.common.BaseActivity

class ProfileActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
            add(android.R.id.content, ProfileFragment(), null)
            commit()
        }
    }
}
