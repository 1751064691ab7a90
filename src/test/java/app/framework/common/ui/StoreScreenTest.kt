package app.framework.common.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import links.LinkConstants
import app.framework.common.ui.library.startBackend
import org.junit.Assert.assertTrue
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import server.BackendServer

/** The store screens' tests: the backend stand-in per class, and polling of the main looper. */
abstract class StoreScreenTest {
    companion object {
        @BeforeClass @JvmStatic
        fun backend() = startBackend()

        @AfterClass @JvmStatic
        fun stop() = BackendServer.stop()
    }

    fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done()) {
            assertTrue(what, System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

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
        v.performClick()
    }
}
