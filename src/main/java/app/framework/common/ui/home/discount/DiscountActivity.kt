package app.framework.common.ui.home.discount

import android.os.Bundle
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity

/** Hosts a discount's book list, opened by the link of the discount's section (its id). */
class DiscountActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val id = intent.data?.getQueryParameter("id")?.toIntOrNull() ?: 0
            supportFragmentManager.beginTransaction().add(android.R.id.content, DiscountFragment().apply {
                arguments = bundleOf(DiscountFragment.ARG_DISCOUNT_ID to id)
            }).commit()
        }
    }
}
