package app.framework.common.ui.share

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** Shown while the picture to share is loading. */
class ShareProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        setCancelable(false)
    }
}
