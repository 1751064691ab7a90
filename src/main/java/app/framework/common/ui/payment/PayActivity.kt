/*
 * Hosts the payment screen. It reads the launch options from either a deep-link URI or the intent
 * extras and passes them as arguments to a PaymentFragment that fills the whole content area under
 * the tag "PaymentFragment". It then logs a view_pay event. Activity results are handed to the
 * fragment found by that tag, so the tag used when adding the fragment and when looking it up must
 * stay the same.
 */
package app.framework.common.ui.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.d0_2
import androidx.core.os.bundleOf
import app.framework.common.BaseActivity
import com.appsflyer.AppsFlyerLib
import group.deny.app.analytics.AnalyticsHelper

class PayActivity : BaseActivity() {
    companion object Launcher {
        /**
         * The source extra is added only when it is non-null, so getStringExtra later returns null
         * for it and the fragment receives null.
         */
        fun createIntent(
            context: Context,
            autoBack: Boolean = false,
            source: String? = null,
            sourcePage: String = "other"
        ): Intent {
            return Intent(context, PayActivity::class.java).apply {
                putExtra("auto_back", autoBack)
                source?.let { putExtra("source", source) }
                putExtra("source_page", sourcePage)
            }
        }
    }

    var sourcePage: String = "other"

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val fragment = supportFragmentManager.findFragmentByTag("PaymentFragment")
        fragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a URI, the extra is used, and a missing extra gives an empty string rather than
        // "other". With a URI, a missing query parameter keeps "other".
        val data = intent.getData()
        if (data == null) {
            sourcePage = intent.getStringExtra("source_page") ?: ""
        } else {
            data.getQueryParameter("source_page")?.let { sourcePage = it }
        }
        val fragmentManager = this.supportFragmentManager
        val transaction = d0_2.e(fragmentManager, fragmentManager)
        val autoBack = intent.getBooleanExtra("auto_back", false)
        val source = intent.getStringExtra("source")
        val page = sourcePage
        val eventId = intent.getStringExtra("event_id")
        val eventType = intent.getStringExtra("event_type")
        // The fragment is added only on first creation; after recreation the restored fragment is
        // reused, and committing the empty transaction changes nothing.
        if (savedInstanceState == null) transaction.replace(android.R.id.content, PaymentFragment().apply {
            arguments = bundleOf(
                "auto_back" to autoBack,
                "source" to source,
                "source_page" to page,
                "event_id" to eventId,
                "event_type" to eventType
            )
        }, "PaymentFragment")
        transaction.commit()
        AppsFlyerLib.getInstance().logEvent(AnalyticsHelper.mContext, "view_pay", null)
    }

}
