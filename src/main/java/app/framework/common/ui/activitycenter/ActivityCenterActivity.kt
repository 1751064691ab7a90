package app.framework.common.ui.activitycenter

import android.os.Bundle
import app.framework.common.BaseActivity

/** Hosts the activity centre list in its content view. */
class ActivityCenterActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, ActivityCenterFragment()).commit()
        }
    }
}
