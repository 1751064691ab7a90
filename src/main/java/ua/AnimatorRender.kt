package ua

import com.welvano.app.view.PageView

/**
 * Places the two pages of a turn. [first] is the earlier page and lies above [second]; at x == width the turn
 * has not begun, at x <= 0 [first] is gone. An idle frame passes only [first] and zero sizes.
 */
abstract class AnimatorRender {
    open fun distance() = 0

    abstract fun drawFrame(first: PageView?, second: PageView?, x: Float, y: Float, width: Int, height: Int)
}

/** The page changes at once, halfway through the turn. */
class NoneAnimatorRender : AnimatorRender() {
    override fun drawFrame(first: PageView?, second: PageView?, x: Float, y: Float, width: Int, height: Int) {
        first?.scrollTo(if (2 * x < width) width else 0, 0)
        second?.scrollTo(0, 0)
    }
}

/** Both pages slide sideways. */
class SlideAnimatorRender : AnimatorRender() {
    override fun drawFrame(first: PageView?, second: PageView?, x: Float, y: Float, width: Int, height: Int) {
        val shift = x.toInt().coerceIn(0, width)
        first?.scrollTo(width - shift, 0)
        second?.scrollTo(-shift, 0)
    }
}

/** Both pages move up or down. */
class ScrollAnimatorRender : AnimatorRender() {
    override fun drawFrame(first: PageView?, second: PageView?, x: Float, y: Float, width: Int, height: Int) {
        val shift = y.toInt().coerceIn(0, height)
        first?.scrollTo(0, height - shift)
        second?.scrollTo(0, -shift)
    }
}

/** The upper page is lifted off sideways and the lower one stays. */
class CurlAnimatorRender : AnimatorRender() {
    override fun drawFrame(first: PageView?, second: PageView?, x: Float, y: Float, width: Int, height: Int) {
        first?.scrollTo(width - x.toInt().coerceIn(0, width), 0)
        second?.scrollTo(0, 0)
    }
}
