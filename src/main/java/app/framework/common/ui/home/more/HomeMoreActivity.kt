package app.framework.common.ui.home.more

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** Hosts a store section's "more" list, opened by the section's link: its id, and the name its title row adds. */
class HomeMoreActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val link = intent.data
            supportFragmentManager.beginTransaction().add(android.R.id.content, HomeMoreFragment().apply {
                arguments = bundleOf("id" to link?.getQueryParameter("id"), "title" to link?.getQueryParameter("name"))
            }).commit()
        }
    }
}
