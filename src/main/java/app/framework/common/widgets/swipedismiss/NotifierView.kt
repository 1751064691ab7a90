package app.framework.common.widgets.swipedismiss

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The in-app notice card shown over a screen; hidden and taken off its parent when dismissed. */
class NotifierView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
