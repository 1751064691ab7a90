/*
 * Holds the mutable state that touch handling needs: the down and previous up events, tap-region
 * and press flags, focus points, and slop and fling limits read from ViewConfiguration. A
 * main-thread handler turns delayed messages into listener callbacks, reading currentDownEvent
 * only when each message runs. The touch code therefore has to store the down event before it
 * posts these messages.
 */
package com.welvano.app.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration

/**
 * The gesture state ReaderView's onTouchEvent works on; its handler fires show press (1), long press (2)
 * and the single-tap confirmation (3).
 */
class ReaderGestureHelper(context: Context, listener: GestureDetector.OnGestureListener) {
    /**
     * This is assigned at construction, so it is never null despite its nullable type.
     */
    val state: GestureState? = GestureState(context, listener)

    class GestureState(context: Context, val listener: GestureDetector.OnGestureListener?) {
        var doubleTapListener: GestureDetector.OnDoubleTapListener? = null
        var velocityTracker: VelocityTracker? = null
        var currentDownEvent: MotionEvent? = null
        var previousUpEvent: MotionEvent? = null
        var longPressEnabled = false
        var stillDown = false
        var inLongPress = false
        var isDoubleTapping = false
        var deferConfirmSingleTap = false
        var alwaysInTapRegion = false
        var alwaysInBiggerTapRegion = false
        var lastFocusX = 0f
        var lastFocusY = 0f
        var downFocusX = 0f
        var downFocusY = 0f
        // The slops are stored squared so that distance checks can compare dx*dx + dy*dy without a
        // square root; a slop of 8px is stored as 64.
        val touchSlopSquare: Int
        val doubleTapSlopSquare: Int
        val maxFlingVelocity: Float

        init {
            val configuration = ViewConfiguration.get(context)
            touchSlopSquare = configuration.scaledTouchSlop * configuration.scaledTouchSlop
            doubleTapSlopSquare = configuration.scaledDoubleTapSlop * configuration.scaledDoubleTapSlop
            // The maximum fling velocity from ViewConfiguration, in pixels per second.
            maxFlingVelocity = configuration.scaledMaximumFlingVelocity.toFloat()
        }

        // The handler always runs on the main looper, whichever thread builds it, and reports
        // every message as handled by returning true.
        val handler: Handler? = Handler(Looper.getMainLooper()) { message ->
            val down = currentDownEvent
            when (message.what) {
                // Show-press and long-press messages do nothing when no down event is stored.
                1 -> if (down != null) listener?.onShowPress(down)
                2 -> if (down != null) {
                    // inLongPress is set before the callback, so touch handling that follows can
                    // tell that this press became a long press.
                    inLongPress = true
                    listener?.onLongPress(down)
                }
                // While the finger is still down, the tap is not confirmed; deferConfirmSingleTap
                // is set so the confirmation can be made later.
                3 -> if (stillDown) deferConfirmSingleTap = true else if (down != null) doubleTapListener?.onSingleTapConfirmed(down)
            }
            true
        }

        companion object {
            /**
             * These timeouts are read once, when the companion object is first used.
             */
            val TAP_TIMEOUT = ViewConfiguration.getTapTimeout()
            val LONG_PRESS_TIMEOUT = ViewConfiguration.getLongPressTimeout()
            val DOUBLE_TAP_TIMEOUT = ViewConfiguration.getDoubleTapTimeout()
        }
    }
}
