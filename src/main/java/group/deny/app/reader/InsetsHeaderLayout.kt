package group.deny.app.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class InsetsHeaderLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        fitsSystemWindows = true
    }
}
