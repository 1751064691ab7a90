/*
 * Opens the system share chooser with plain text built from a message and a link.
 */
package group.deny.app.util

import android.content.Context
import android.content.Intent

object ShareUtils {
    /** Offers the text and link to the apps that share text. */
    fun share(context: Context, title: String?, content: String?, image: String?, link: String?) {
        // Null and empty parts are dropped: content "Read" with a null link gives just "Read".
        val text = listOfNotNull(content, link).filter { it.isNotEmpty() }.joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TEXT, text)
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
