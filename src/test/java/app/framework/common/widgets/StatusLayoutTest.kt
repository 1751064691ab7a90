/*
 * Robolectric test of StatusLayout's state switching: after each state is set, exactly one child
 * is visible, either the added content view or the layout's own view for that state.
 */
package app.framework.common.widgets

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StatusLayoutTest {

    @Test
    fun exactlyOneOfContentLoadingEmptyAndErrorShows() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val layout = StatusLayout(context)
        val content = TextView(context)
        layout.addView(content)

        // EMPTY comes twice, so the second visit must reuse the view made on the first.
        for (state in listOf(StatusLayout.State.LOADING, StatusLayout.State.EMPTY, StatusLayout.State.ERROR, StatusLayout.State.CONTENT, StatusLayout.State.EMPTY)) {
            layout.state = state
            val shown = (0 until layout.childCount).map { layout.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            val expected = if (state == StatusLayout.State.CONTENT) content else layout.getStateView(state)
            assertEquals(listOf(expected), shown)
        }
        // Four children are the content plus one view each for loading, empty and error, and none
        // is added again when a state repeats.
        assertEquals(4, layout.childCount)
    }
}
