/*
 * Paired with slideOutToLeft: when the slide ends, the layout is hidden and its translationX and
 * alpha go back to 0 and 1, ready for the next slide-in; end or cancel clears
 * slideOutToLeftAnimator.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SlideOutToLeftListener(private val layout: ConstraintLayout, private val fragment: EmailBaseFragment<*>) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        layout.visibility = View.GONE
        layout.translationX = 0f
        layout.alpha = 1f
        fragment.slideOutToLeftAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.slideOutToLeftAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
