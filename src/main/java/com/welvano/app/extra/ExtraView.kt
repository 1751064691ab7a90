package com.welvano.app.extra

import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import hd.PageLayout

/**
 * The view a page of a non-text style carries (payment, cover, end); it takes touches only while [dispatch].
 */
class ExtraView(context: Context) : FrameLayout(context) {
    var dispatch = false
    var onRecycle: (() -> Unit)? = null
    var onReDraw: ((PageLayout) -> Unit)? = null
    var refreshExtraData: ((Any) -> Unit)? = null
    var onShowPause: (() -> Unit)? = null
    var onShowResume: (() -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = dispatch && super.dispatchTouchEvent(ev)
}
