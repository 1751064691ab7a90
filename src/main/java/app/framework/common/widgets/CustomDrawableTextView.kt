/*
 * An AppCompatTextView with no added behaviour, usable from XML through the two-argument
 * constructor.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class CustomDrawableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs)
