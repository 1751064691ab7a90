/*
 * Hosts SettingsFragment in the content root; it is added only on first creation, since after
 * recreation the fragment manager restores it.
 */
package app.framework.common.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity
import com.joynovel.app.R

class SettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mine_common)

        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, SettingsFragment())
        }
    }
}
