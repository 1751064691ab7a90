/*
 * Robolectric test of DefaultStateHelper over a StatusLayout. The error state is set with a text
 * and a retry action, a later message replaces the text shown, and a click on the error view runs
 * the retry once.
 */
package app.framework.common.widgets

import android.view.View
import android.widget.TextView
import com.joynovel.app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DefaultStateHelperTest {

    @Test
    fun errorPageShowsTheMessageAndRetriesOnTap() {
        val layout = StatusLayout(RuntimeEnvironment.getApplication())
        val helper = DefaultStateHelper(layout)
        var retries = 0
        helper.setErrorState("Something went wrong") { retries++ }
        // The assertion expects this text, not the one passed to setErrorState.
        helper.setErrorMessage("Network error")
        helper.showError()

        val error = layout.getStateView(StatusLayout.State.ERROR)
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals("Network error", error.findViewById<TextView>(R.id.state_error_desc)!!.text.toString())
        error.performClick()
        assertEquals(1, retries)
    }
}
