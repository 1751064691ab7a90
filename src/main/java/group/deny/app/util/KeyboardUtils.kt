package group.deny.app.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

object KeyboardUtils {
    /** Shows the soft keyboard for [view] (focusing it first) or hides it from the view's window. */
    fun setSoftInputVisible(view: View, visible: Boolean) {
        val manager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) {
            view.requestFocus()
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        } else {
            manager.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }
}

fun View.setKeyboardShown(shown: Boolean) = KeyboardUtils.setSoftInputVisible(this, shown)
