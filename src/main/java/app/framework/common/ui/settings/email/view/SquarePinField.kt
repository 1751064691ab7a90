/*
 * An edit text whose two setters apply a colour to the selection highlight and to the text.
 */
package app.framework.common.ui.settings.email.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

class SquarePinField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    fun setHighlightPaintColor(color: Int) {
        highlightColor = color
    }

    fun setTextPaintColor(color: Int) = setTextColor(color)
}
