/*
 * Paired with slideInFromLeft: at start the layout is moved a screen width to the left before it
 * is made visible, so it never shows at rest first; end or cancel clears the fragment's
 * slideInFromLeftAnimator.
 */
package app.framework.common.ui.settings.email

import android.animation.Animator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class SlideInFromLeftListener(private val fragment: EmailBaseFragment<*>, private val layout: ConstraintLayout) : Animator.AnimatorListener {

    override fun onAnimationStart(animation: Animator) {
        layout.translationX = -fragment.screenWidth
        layout.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        fragment.slideInFromLeftAnimator = null
    }

    override fun onAnimationCancel(animation: Animator) {
        fragment.slideInFromLeftAnimator = null
    }

    override fun onAnimationRepeat(animation: Animator) {}
}
