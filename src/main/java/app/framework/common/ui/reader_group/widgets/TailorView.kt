/*
 * A plain View with the standard constructors for code and XML inflation, and no drawing of its
 * own.
 */
package app.framework.common.ui.reader_group.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View

class TailorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs)
