/*
 * A RecyclerView with no behavior of its own, used under this name in layouts.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

class NestedScrollableRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs)
