package span

import android.text.TextPaint
import android.text.style.ClickableSpan

/** A clickable span drawn in [textColor], or [pressedColor] while [pressed]. */
abstract class ColorClickableSpan(
    private val textColor: Int,
    private val pressedColor: Int,
    private val underline: Boolean
) : ClickableSpan() {
    var pressed = false

    override fun updateDrawState(ds: TextPaint) {
        ds.color = if (pressed) pressedColor else textColor
        ds.isUnderlineText = underline
    }
}
