/*
 * Base for email-screen fragments that slide a ConstraintLayout one screen width sideways over 400
 * ms while changing its alpha. Each slide method builds an ObjectAnimator, keeps it in its own
 * field, attaches the matching listener and starts it. That listener prepares or resets the
 * layout, and nulls the field on end or cancel. onDestroyView cancels any stored animator that is
 * still running.
 */
package app.framework.common.ui.settings.email

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.framework.common.BaseBindingFragment

abstract class EmailBaseFragment<VB : ViewBinding> : BaseBindingFragment<VB>() {

    companion object {
        const val DEFAULT_INT = 0
    }

    var slideInFromLeftAnimator: ObjectAnimator? = null
    var slideInFromRightAnimator: ObjectAnimator? = null
    var slideOutToRightAnimator: ObjectAnimator? = null
    var slideOutToLeftAnimator: ObjectAnimator? = null

    /**
     * Lazy, so requireContext() runs on first read and needs the fragment attached; the width is
     * then cached, e.g. 1080f on a 1080 px wide display.
     */
    val screenWidth: Float by lazy {
        requireContext().resources.displayMetrics.widthPixels.toFloat()
    }

    fun slideInFromLeft(layout: ConstraintLayout) {
        // With a width of 1080 the layout starts at -1080 px, wholly past the left edge, and ends
        // at its laid-out position.
        val translationXPropertyValue = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -screenWidth, 0f)
        val alphaPropertyValue = PropertyValuesHolder.ofFloat(View.ALPHA, 0.5f, 1f)
        slideInFromLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(layout, translationXPropertyValue, alphaPropertyValue).apply {
            duration = 400
            addListener(SlideInFromLeftListener(this@EmailBaseFragment, layout))
            start()
        }
    }

    fun slideInFromRight(layout: ConstraintLayout) {
        val translationXPropertyValue = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, screenWidth, 0f)
        // Alpha runs 1 to 1, which keeps the layout fully opaque for this slide.
        val alphaPropertyValue = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 1f)
        slideInFromRightAnimator = ObjectAnimator.ofPropertyValuesHolder(layout, translationXPropertyValue, alphaPropertyValue).apply {
            duration = 400
            addListener(SlideInFromRightListener(this@EmailBaseFragment, layout))
            start()
        }
    }


    fun slideOutToLeft(layout: ConstraintLayout) {
        val translationXPropertyValue = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, -screenWidth)
        val alphaPropertyValue = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.2f)

        slideOutToLeftAnimator = ObjectAnimator.ofPropertyValuesHolder(layout, translationXPropertyValue, alphaPropertyValue).apply {
            duration = 400
            addListener(SlideOutToLeftListener(layout, this@EmailBaseFragment))
            start()
        }
    }
    fun slideOutToRight(layout: ConstraintLayout) {
        val translationXPropertyValue = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, 0f, screenWidth)
        val alphaPropertyValue = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0.4f)

        slideOutToRightAnimator = ObjectAnimator.ofPropertyValuesHolder(layout, translationXPropertyValue, alphaPropertyValue).apply {
            duration = 400
            addListener(SlideOutToRightListener(layout, this@EmailBaseFragment))
            start()
        }
    }

    /**
     * Cancelling an Android animator calls its listener's onAnimationCancel and then
     * onAnimationEnd, so the fields are nulled and a slide-out layout still ends hidden with
     * translation and alpha reset.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (slideInFromLeftAnimator?.isRunning == true) {
            slideInFromLeftAnimator?.cancel()
        }
        if (slideInFromRightAnimator?.isRunning == true) {
            slideInFromRightAnimator?.cancel()
        }
        if (slideOutToRightAnimator?.isRunning == true) {
            slideOutToRightAnimator?.cancel()
        }
        if (slideOutToLeftAnimator?.isRunning == true) {
            slideOutToLeftAnimator?.cancel()
        }
    }
}
