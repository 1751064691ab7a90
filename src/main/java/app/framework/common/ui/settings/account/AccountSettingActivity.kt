/*
 * Hosts AccountSettingFragment in the content view, adding it only on first creation; after
 * recreation the fragment manager restores the existing fragment, so adding again would stack a
 * duplicate.
 */
package app.framework.common.ui.settings.account

import android.os.Bundle

import androidx.fragment.app.commit

import app.framework.common.BaseActivity

class AccountSettingActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(android.R.id.content, AccountSettingFragment())
        }
    }

}
