/*
 * Hosts the reading-preference list by placing its fragment in the window's content view.
 */
package app.framework.common.ui.reading_preference

import android.os.Bundle
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

class ReadingPreferenceActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment.
        if (savedInstanceState == null) supportFragmentManager.commit {
            add(
                android.R.id.content,
                ReadingPreferenceFragment()
            )
        }
    }

}
