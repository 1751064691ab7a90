package com.welvano.app.view

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/**
 * Turns pages on ReaderView: a tap on a paragraph's comment icon goes to the host, one in the central area opens the
 * menu, elsewhere on the left half goes back and on the right half forward; a drag moves the pages with the finger and
 * turns the way it moves. Past a chapter's last page the host is asked for the next chapter.
 */
class ReaderGestureCallback(private val view: ReaderView) : GestureDetector.SimpleOnGestureListener() {

    override fun onDown(e: MotionEvent) = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        val page = view.currentPageView
        when {
            page != null && page.clickCommentAt(e.x, e.y) -> view.onCommentClickListener?.invoke(page)
            page != null && page.clickEndAdAt(e.x, e.y) -> view.onEndAdClickListener?.invoke()
            view.clipRect?.contains(e.x.toInt(), e.y.toInt()) == true -> view.menuAreaClickListener?.onClick()
            e.x < view.width / 2f -> previous()
            else -> next()
        }
        return true
    }

    /** A long press selects the paragraph under the finger, drawn highlighted, and hands it to the host. */
    override fun onLongPress(e: MotionEvent) {
        val page = view.currentPageView ?: return
        val origin = page.textOrigin
        if (!page.selectParagraphAt(e.x - origin.x, e.y - origin.y)) return
        page.invalidate()
        view.readerEventListener?.onTextSelected("select", e.x, e.y, page.selectedParagraph)
    }

    /** The turn a drag follows: 0x20 forward, 0x10 back, -1 none (a chapter's edge), 0 no drag yet. */
    private var drag = 0

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        if (e1 == null) return false
        val dx = e2.x - e1.x
        val dy = e2.y - e1.y
        if (drag == 0) {
            val forward = (if (abs(dy) > abs(dx)) dy else dx) < 0f
            drag = when {
                forward && (view.hasNextPageInChapter() || view.mNextChapterItem != null) -> 0x20
                !forward && (view.hasPrevPageInChapter() || view.mPreChapterItem != null) -> 0x10
                else -> -1
            }
            if (drag > 0) {
                view.updateState(0x400, 0x700)
                view.updateState(drag, 0x70)
            }
        }
        if (drag > 0) {
            view.offsetX = dx.toInt()
            view.offsetY = dy.toInt()
            view.pageScrollX = if (drag == 0x20) view.width + dx else dx
            view.pageScrollY = if (drag == 0x20) view.height + dy else dy
            view.invalidate()
        }
        return true
    }

    /** Ends a drag: the turn runs on from where the finger left it, or the page settles back if it moved back. */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        if (e1 == null) return false
        val dx = e2.x - e1.x
        val dy = e2.y - e1.y
        val distance = if (abs(dy) > abs(dx)) dy else dx
        val turn = drag
        drag = 0
        when {
            turn == 0x20 && distance < 0f -> view.startNextScroll()
            turn == 0x10 && distance > 0f -> view.startPrevScroll()
            turn > 0 -> {
                view.updateState(0x200, 0x700)
                view.updateState(0x40, 0x70)
                view.pageScrollX = 0f
                view.pageScrollY = 0f
                view.preChapterPageView()?.visibility = View.INVISIBLE
                view.invalidate()
            }
            distance < 0f -> next()
            distance > 0f -> previous()
        }
        view.offsetX = 0
        view.offsetY = 0
        return true
    }

    private fun next() {
        if (view.hasNextPageInChapter() || view.mNextChapterItem != null || !view.tryNextChapter()) view.startNextScroll()
    }

    private fun previous() {
        if (view.hasPrevPageInChapter() || view.mPreChapterItem != null || !view.tryPreviousChapter()) view.startPrevScroll()
    }
}
