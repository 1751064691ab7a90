package group.deny.highlight

import android.view.View
import com.belvenix.app.ui.message.NotificationFragment

/** Kind 1: the message overview's follow shortcut opens the follow messages (type 4). */
class HighlightClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val fragment = target as NotificationFragment
        fragment.registerForActivityResult.launch(fragment.createTypeIntent(4))
    }
}
