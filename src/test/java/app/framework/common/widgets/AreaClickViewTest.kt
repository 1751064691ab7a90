/*
 * Robolectric test of AreaClickView's two tap areas. Layout gives the view its size, and
 * setClickArea takes a listener with a click area and a close area; each down-up pair dispatched
 * at a point must reach only the callback whose area holds it.
 */
package app.framework.common.widgets

import android.os.SystemClock
import android.view.MotionEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AreaClickViewTest {

    @Test
    fun tapsActOrCloseOnlyInsideTheirAreas() {
        val view = AreaClickView(RuntimeEnvironment.getApplication())
        view.layout(0, 0, 200, 100)
        val calls = mutableListOf<String>()
        view.setClickArea(object : AreaClickView.Listener {
            override fun onAreaClicked() { calls += "click" }
            override fun onAreaPressed() {}
            override fun onAreaClosed() { calls += "close" }
        }, floatArrayOf(0.1f, 0.5f, 0.9f, 0.9f), floatArrayOf(0.8f, 0f, 1f, 0.2f))

        // A down and an up 10 ms apart at the same point make one tap.
        fun tap(x: Float, y: Float) {
            val t = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0))
        }
        // Taking each array as left, top, right and bottom fractions of the 200 by 100 view, the
        // click area spans x 20 to 180 and y 50 to 90, so it holds (100, 70). The close area spans
        // x 160 to 200 and y 0 to 20, so it holds (190, 10). The point (20, 10) lies in neither
        // area.
        tap(100f, 70f)
        tap(190f, 10f)
        tap(20f, 10f)
        assertEquals(listOf("click", "close"), calls)
    }
}
