package touch

import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup

/** After layout, widens child's touch area in parent by 16dp on each side. */
class TouchAreaRunnable(private val parent: ViewGroup, private val child: View) : Runnable {
    override fun run() {
        val extra = (16 * child.resources.displayMetrics.density).toInt()
        val area = Rect()
        child.getHitRect(area)
        area.inset(-extra, -extra)
        parent.touchDelegate = TouchDelegate(area, child)
    }
}
