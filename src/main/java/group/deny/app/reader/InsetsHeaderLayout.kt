package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A header that lays its children out one after another (vertically as the layout says) below the status bar. */
class InsetsHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init {
        fitsSystemWindows = true
    }
}
