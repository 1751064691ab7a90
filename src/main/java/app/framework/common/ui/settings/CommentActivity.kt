/*
 * Builds an intent that opens one of three legal pages in the in-app browser, picked by a number.
 */
package app.framework.common.ui.settings

import android.content.Context
import android.content.Intent
import app.framework.common.ui.web.ExternalWebActivity
import links.LinkConstants

/** The legal pages in the in-app browser: privacy (1), terms (2), copyright (3). */
object CommentActivity {
    fun getIntent(context: Context, type: Int): Intent = ExternalWebActivity.createIntent(
        context,
        when (type) {
            1 -> LinkConstants.PRIVACY_POLICY
            2 -> LinkConstants.SERVICE_TERMS
            else -> "${LinkConstants.baseUrl}copyright.html"
        }
    )
}
