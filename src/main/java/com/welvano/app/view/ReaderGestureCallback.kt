package com.welvano.app.view

import android.view.GestureDetector
import android.view.MotionEvent
import kotlin.math.abs

/**
 * Turns pages on ReaderView: a tap on the left third goes back, on the right third forward, in the middle opens
 * the menu; a swipe turns the way it moves. Past a chapter's last page the host is asked for the next chapter.
 */
class ReaderGestureCallback(private val view: ReaderView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent) = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val third = view.width / 3f
        when {
            e.x < third -> previous()
            e.x > view.width - third -> next()
            else -> view.menuAreaClickListener?.onClick()
        }
        return true
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false
        val dx = e2.x - e1.x
        val dy = e2.y - e1.y
        val distance = if (abs(dy) > abs(dx)) dy else dx
        if (distance < 0f) next() else if (distance > 0f) previous()
        return true
    }

    private fun next() {
        if (view.hasNextPageInChapter() || view.mNextChapterItem != null || !view.tryNextChapter()) view.startNextScroll()
    }

    private fun previous() {
        if (view.hasPrevPageInChapter() || view.mPreChapterItem != null || !view.tryPreviousChapter()) view.startPrevScroll()
    }
}
