package app.framework.common.ui.bookdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.framework.common.BaseActivity
import app.framework.common.ui.profile.ProfileFragment

/** A user's page, opened from a name or avatar on the detail page. */
class PersonalCenterActivity : BaseActivity() {

    companion object {
        fun start(activity: Activity, type: Int, userId: Int, source: String) {
            activity.startActivity(
                Intent(activity, PersonalCenterActivity::class.java)
                    .putExtra("type", type).putExtra("user_id", userId).putExtra("source_page", source)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(android.R.id.content, ProfileFragment()).commit()
        }
    }
}
