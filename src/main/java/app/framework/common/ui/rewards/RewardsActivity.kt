/*
 * Shows the rewards screen by placing a RewardsFragment in the activity's content view, and offers
 * helpers that build intents for this screen and a lottery destination.
 */
package app.framework.common.ui.rewards

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.framework.common.BaseActivity
import com.joynovel.app.R

class RewardsActivity
    : BaseActivity() {

    object LotteryIntentFactory {

        @JvmStatic
        fun lotteryIntent(context: Context): Intent {
            val intent = Intent(
                "elritix.intent.action.NAVIGATION", Uri.Builder()
                    .scheme(context.getString(R.string.navigation_uri_scheme))
                    .authority(context.getString(R.string.navigation_uri_host))
                    .path("lottery")
                    .build()
            )
            // Limits resolution to this app; the default category lets activities reached through
            // startActivity match.
            intent.setPackage(context.packageName)
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            return intent
        }
    }

    object Launcher {
        @JvmStatic
        fun createIntent(context: Context) = Intent(context, RewardsActivity::class.java)
    }

    companion object {
        const val INITIAL_TAB = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) = super.onCreate(savedInstanceState)
        .also {

            // Added only on first creation, since after recreation the fragment manager restores
            // the fragment and adding again would stack a second one.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().apply {
                add(android.R.id.content, RewardsFragment())
            }.commit()
        }
}
