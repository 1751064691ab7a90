/*
 * Overlays root with a HighlightView. show gathers configs from the provider and from
 * highlightParameters, adds each tip to the overlay and attaches the overlay. After layout, place
 * cuts a hole for each anchor and moves its tip beside it. dismiss detaches the overlay and clears
 * its tips and holes, so the same overlay is reused on the next show. isShowing keeps both calls
 * from running twice, and back presses reach the overlay only while it holds focus.
 */
package group.deny.highlight

import android.app.Activity
import android.graphics.Rect
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import highlight.HighlightConfig
import highlight.HighlightConstraint

/** Shows tips beside views over [root], dimming the rest unless highlighting is off. */
class HighlightImpl(private val root: ViewGroup) {
    constructor(activity: Activity) : this(activity.window.decorView as ViewGroup)

    val highlightView = HighlightView(root.context)
    val view get() = highlightView

    /** More configs (HighlightConfig) shown with the provider's. */
    val highlightParameters = mutableListOf<List<Any>>()
    private var provider: (() -> HighlightConfig)? = null

    var onDismissListener: (() -> Unit)? = null
    var onBackPressed: (() -> Unit)? = null
    var autoDismiss = true
    var isShowing = false
        private set

    init {
        highlightView.setOnClickListener(ActivityCenterClickListener(this, 24))
        // Consumes both back down and back up, but only while intercepting; acting on up alone
        // dismisses once per press.
        highlightView.setOnKeyListener { _, keyCode, event ->
            val back = keyCode == KeyEvent.KEYCODE_BACK && highlightView.isInterceptBackPressed
            if (back && event.action == KeyEvent.ACTION_UP) {
                onBackPressed?.invoke()
                dismiss()
            }
            back
        }
    }

    fun highlight(provider: () -> HighlightConfig) {
        this.provider = provider
    }

    fun enableHighlight(enable: Boolean) = highlightView.setEnableHighlight(enable)

    fun interceptBackPressed(intercept: Boolean) = highlightView.setInterceptBackPressed(intercept)

    fun showHighlight() = show()

    fun show() {
        if (isShowing) return
        isShowing = true
        // The provider runs again on each show and its config comes first. Entries that are not
        // HighlightConfig are dropped.
        val configs = listOfNotNull(provider?.invoke()) + highlightParameters.flatten().filterIsInstance<HighlightConfig>()
        val tips = configs.map { config ->
            val tip = config.tipsView ?: config.layoutRes.takeIf { it != 0 }?.let {
                LayoutInflater.from(root.context).inflate(it, highlightView, false)
            }
            tip?.let { highlightView.addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)) }
            config to tip
        }
        root.addView(highlightView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        highlightView.requestFocus()
        // Posted so that anchors and tips are laid out and their sizes and window locations are
        // known.
        highlightView.post { tips.forEach { (config, tip) -> place(config, tip) } }
    }

    private fun place(config: HighlightConfig, tip: View?) {
        // With no view and no id found, the config gets no hole and its tip stays at the overlay's
        // top left.
        val anchor = config.highlightView ?: root.findViewById(config.viewId) ?: return
        val at = IntArray(2).also(anchor::getLocationInWindow)
        val origin = IntArray(2).also(highlightView::getLocationInWindow)
        // An anchor at window (100, 300) sized 200×50, with the overlay at (0, 0), gives (100,
        // 300, 300, 350).
        val rect = Rect(at[0] - origin[0], at[1] - origin[1], 0, 0).apply {
            right = left + anchor.width
            bottom = top + anchor.height
        }
        highlightView.holes.add(rect)
        highlightView.invalidate()
        tip ?: return
        val c = config.constraints
        // Center outranks AlignEnd. An 80 px tip on that rect gets 160 or 220, or 100 by default.
        val x = when {
            HighlightConstraint.Center in c -> rect.centerX() - tip.width / 2
            HighlightConstraint.AlignEnd in c -> rect.right - tip.width
            else -> rect.left
        }
        // Top outranks AlignSelf. A 40 px tip gets 260 or 300, or 350 by default.
        val y = when {
            HighlightConstraint.Top in c -> rect.top - tip.height
            HighlightConstraint.AlignSelf in c -> rect.top
            else -> rect.bottom
        }
        val m = config.margin
        // Margin start 10 and end 4 shift the tip 6 px right.
        tip.translationX = (x + m.start - m.end).toFloat()
        tip.translationY = (y + m.top - m.bottom).toFloat()
    }

    fun dismiss() {
        if (!isShowing) return
        isShowing = false
        root.removeView(highlightView)
        highlightView.removeAllViews()
        highlightView.holes.clear()
        onDismissListener?.invoke()
    }
}
