package app.framework.common.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class AboutActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment fills the content root, so no layout is set here. It stands on the back stack, which its back
        // arrow pops: the page closes once the stack is empty.
        if (savedInstanceState == null) supportFragmentManager.commit {
            replace(android.R.id.content, AboutFragment())
            addToBackStack(null)
        }
        supportFragmentManager.addOnBackStackChangedListener {
            if (supportFragmentManager.backStackEntryCount == 0) finish()
        }
    }
}
