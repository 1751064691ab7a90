/*
 * A Chronometer with no added behaviour, built from code or XML.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.Chronometer

class LimitChronometer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Chronometer(context, attrs)
