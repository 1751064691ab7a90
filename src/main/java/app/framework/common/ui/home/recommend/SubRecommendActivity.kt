/*
 * Opens SubRecommendFragment for the id in the launching link.
 */
package app.framework.common.ui.home.recommend

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** Hosts a store column's sections, opened by the link a topic carries (store/recommend?id=). */
class SubRecommendActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the fragment, so it is added only on a
        // fresh start.
        if (savedInstanceState == null) {
            // A missing or non-numeric id becomes 0; e.g. "abc" gives 0.
            val id = intent.data?.getQueryParameter("id")?.toIntOrNull() ?: 0
            supportFragmentManager.beginTransaction().add(android.R.id.content, SubRecommendFragment().apply {
                arguments = bundleOf(SubRecommendFragment.ARG_ID to id)
            }).commit()
        }
    }
}
