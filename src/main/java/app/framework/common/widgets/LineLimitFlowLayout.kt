/*
 * A FlowLayout with no added behaviour, usable from code or XML layouts.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import elritix.io.component.widget.FlowLayout

class LineLimitFlowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FlowLayout(context, attrs)
