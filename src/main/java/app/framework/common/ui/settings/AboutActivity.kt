package app.framework.common.ui.settings

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class AboutActivity: BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The fragment fills the content root, so no layout is set here.
        supportFragmentManager.commit {
            replace(android.R.id.content, AboutFragment())
        }
    }
}
