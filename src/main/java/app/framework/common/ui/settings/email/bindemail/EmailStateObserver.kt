/*
 * Animates an e-mail screen between its step panels when the state changes. It remembers the panel
 * on show so it knows which one to slide out. Panel order follows the enum order, and the slide
 * direction follows the ordinal comparison.
 */
package app.framework.common.ui.settings.email.bindemail

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import app.framework.common.ui.settings.email.EmailBaseFragment
import app.framework.common.ui.settings.email.EmailState
import app.framework.common.ui.settings.email.changeemail.ChangeEmailFragment

/** Slides an e-mail screen to the panel of its step: forward from the right, back from the left. */
class EmailStateObserver(private val fragment: EmailBaseFragment<*>) : Observer<EmailState> {

    /**
     * Starts at INPUT_EMAIL, so the first panel must be the visible one when observing begins.
     */
    private var shown = EmailState.INPUT_EMAIL

    private fun panels(): List<View> = when (fragment) {
        is BindEmailOrForgotPwdFragment -> listOf(fragment.inputEmailRoot.root, fragment.mVerifyCodeRoot.root, fragment.setPwdRoot.root)
        is ChangeEmailFragment -> listOf(fragment.mInputEmailRoot.root, fragment.mVerifyCodeRoot.root)
        else -> emptyList()
    }

    override fun onChanged(value: EmailState) {
        val panels = panels()
        // A repeated state is ignored, and so is a step with no panel. For example, SET_PWD on the
        // change-e-mail screen has ordinal 2 but only two panels, so nothing moves. Other fragment
        // types get no panels and never animate.
        if (value == shown || value.ordinal >= panels.size) return
        val from = panels[shown.ordinal] as ConstraintLayout
        val to = panels[value.ordinal] as ConstraintLayout
        to.visibility = View.VISIBLE
        if (value > shown) {
            fragment.slideOutToLeft(from)
            fragment.slideInFromRight(to)
        } else {
            fragment.slideOutToRight(from)
            fragment.slideInFromLeft(to)
        }
        shown = value
    }
}
