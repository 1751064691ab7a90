package app.framework.common.ui

import app.framework.common.ui.library.WithBackend
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import links.LinkConstants
import app.framework.common.ui.library.startBackend

/** The store screens' tests: the backend stand-in per class, and polling of the main looper. */
abstract class StoreScreenTest : WithBackend() {
    fun waitFor(what: String, done: () -> Boolean) = app.framework.common.ui.library.waitFor(what, done)

    /** The shown views under [root] whose text is [text]. */
    fun texts(root: View): List<TextView> = when {
        root.visibility != View.VISIBLE -> emptyList()
        root is TextView -> listOf(root)
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    fun shown(root: View) = texts(root).map { it.text.toString() }

    fun clickText(root: View, text: String) {
        var v: View = texts(root).first { it.text.toString() == text }
        while (!v.isClickable) v = v.parent as View
        app.framework.common.ui.settings.touch(v)
    }

    /** Taps the back arrow of the toolbar under [root]. */
    fun clickBack(root: View) {
        val toolbar = root.findViewById<androidx.appcompat.widget.Toolbar>(com.joynovel.app.R.id.toolbar)!!
        (0 until toolbar.childCount).map(toolbar::getChildAt).first { it is android.widget.ImageButton }.let { app.framework.common.ui.settings.touch(it) }
    }
}
