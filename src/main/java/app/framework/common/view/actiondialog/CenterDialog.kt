/*
 * Dialog that holds a prebuilt content view at 70% of the screen width and shows only for an
 * Activity that is not finishing. onCreate runs on the first show: it sets the content, registers
 * a DialogHeightListener that caps the height, and applies the width. applyWindowSize is the one
 * resize path for both, and lastHeight records the last cap so the listener can skip repeats.
 */
package app.framework.common.view.actiondialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import com.joynovel.app.R

class CenterDialog(context: Context, val contentView: ViewGroup) :
    Dialog(context, R.style.DefaultDialog) {

    private val canceledOnTouchOutside = true

    private val ownerContext: Context = context

    var lastHeight = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(contentView)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(
            DialogHeightListener(this)
        )
        // For example, a screen 1080 px wide gives a window 756 px wide.
        applyWindowSize(width = context.resources.displayMetrics.widthPixels)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    override fun show() {
        // With a non-Activity context, show does nothing, and an exception thrown while showing is
        // only printed.
        if (ownerContext is Activity) {
            if (!(ownerContext as Activity).isFinishing) {
                try {
                    super.show()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * A zero or negative argument leaves that dimension unchanged, so callers pass only the one
     * they mean to set.
     */
    fun applyWindowSize(width: Int = 0, height: Int = 0) {
        window?.attributes?.apply {
            if (width > 0) {
                this.width = (width * 0.7).toInt()
            }
            if (height > 0) {
                this.height = height
            }
            window?.attributes = this
        }
    }

    override fun dismiss() {
        try {
            // Exceptions from dismissing are swallowed, so callers can dismiss in any state.
            super.dismiss()
        } catch (e: Exception) {
        }

    }


}
