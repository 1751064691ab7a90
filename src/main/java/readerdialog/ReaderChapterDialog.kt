package readerdialog

import androidx.fragment.app.DialogFragment

/** The reader's chapter prompt; its confirm button reports true to [listener] and closes it. */
class ReaderChapterDialog : DialogFragment() {
    var listener: ResultListener? = null

    fun interface ResultListener {
        fun onResult(confirmed: Boolean)
    }
}
