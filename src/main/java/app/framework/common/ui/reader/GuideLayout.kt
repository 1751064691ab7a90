package app.framework.common.ui.reader

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The reader's first-time guide overlay: a tap anywhere hides it. */
class GuideLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        setOnClickListener { visibility = GONE }
    }
}
