/*
 * A ProgressBar with no added behaviour, built from code or XML.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
