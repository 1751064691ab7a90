/*
 * An EpoxyRecyclerView with no added behaviour, usable from code or XML layouts.
 */
package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import com.airbnb.epoxy.EpoxyRecyclerView

class NestEpoxyRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EpoxyRecyclerView(context, attrs)
