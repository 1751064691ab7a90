/*
 * A dialog built in code: a vertical, centred layout with a progress bar above a text view, and
 * the text view shows only while message is non-empty.
 */
package loading

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import util.DensityUtils

/**
 * A spinner with an optional message, shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {

    private val messageView = TextView(context).apply { isVisible = false }

    var message: CharSequence?
        get() = messageView.text
        set(value) {
            messageView.text = value
            // Null or empty text hides the view, so no blank line shows under the spinner.
            messageView.isVisible = !value.isNullOrEmpty()
        }

    init {
        // This must come before setContentView, or Dialog throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val padding = DensityUtils.dpToPx(16)
        setContentView(LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(messageView)
        })
        // Touches outside do not close it. Back still cancels, because a Dialog is cancelable by
        // default.
        setCanceledOnTouchOutside(false)
    }
}
