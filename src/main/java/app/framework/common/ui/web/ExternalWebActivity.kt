/*
 * Opens a web page full screen. start or createIntent puts the address in the url extra, and
 * onCreate hands it to an ExternalWebFragment as its url argument under a known tag. The back key
 * first walks the page's own history through that fragment.
 */
package app.framework.common.ui.web

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import app.framework.common.BaseActivity

/** A web page of the app's own (legal pages, operations) in ExternalWebFragment; extra url. */
class ExternalWebActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the restored fragment is kept rather than added a second time.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                replace(android.R.id.content, ExternalWebFragment().apply {
                    arguments = bundleOf("url" to intent.getStringExtra("url"))
                }, "ExternalWebFragment")
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentByTag("ExternalWebFragment") as? ExternalWebFragment
        // Default back runs only when no fragment is found or its web history has nothing left.
        if (fragment?.goBack() != true) super.onBackPressed()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, url: String): Intent =
            Intent(context, ExternalWebActivity::class.java).putExtra("url", url)

        @JvmStatic
        fun start(context: Context, url: String) {
            context.startActivity(createIntent(context, url))
        }
    }
}
