package app.framework.common.ui.bookdetail

import android.content.Context
import android.text.Layout
import android.text.StaticLayout
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A text view folded to [foldLine] lines; a click unfolds or folds it again. */
class FolderTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var foldLine = 3
        set(value) {
            field = value
            if (folded) maxLines = value
        }
    val fullText: CharSequence get() = text
    private var folded = true

    init {
        maxLines = foldLine
        setOnClickListener {
            if (!disableTouche) expand = folded
        }
    }

    /** Unfolded, every line shows. */
    var expand: Boolean
        get() = !folded
        set(value) {
            folded = !value
            maxLines = if (folded) foldLine else Int.MAX_VALUE
        }

    /** True leaves folding to the code: clicks pass to the parent. */
    var disableTouche = false
        set(value) {
            field = value
            isClickable = !value
        }

    /** Whether folding hides lines of the text. */
    fun isEllipsized() = folded && (buildLayout(text)?.lineCount ?: 0) > foldLine

    fun isTruncated() = isEllipsized()

    /** Lays [text] out at this view's width; null before the view has been measured. */
    fun buildLayout(text: CharSequence): Layout? {
        val width = width - paddingLeft - paddingRight
        if (width <= 0) return null
        return StaticLayout.Builder.obtain(text, 0, text.length, paint, width)
            .setLineSpacing(lineSpacingExtra, lineSpacingMultiplier)
            .build()
    }
}
