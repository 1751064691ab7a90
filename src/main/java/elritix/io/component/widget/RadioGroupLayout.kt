/*
 * Finds every CompoundButton in its subtree at any depth. When one is clicked, it checks that
 * button, unchecks the rest and passes the new id to the listener.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.LinearLayout

/** A radio group whose buttons may sit anywhere below it: checking one unchecks the others. */
class RadioGroupLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var listener: ((RadioGroupLayout, Int) -> Unit)? = null
    var checkedId = View.NO_ID
        private set

    fun setOnCheckedChangeListener(listener: (RadioGroupLayout, Int) -> Unit) {
        this.listener = listener
    }

    fun setChecked(id: Int) {
        // Passing the current id again changes nothing and does not notify the listener.
        if (id == checkedId) return
        checkedId = id
        buttons(this).forEach { it.isChecked = it.id == id }
        listener?.invoke(this, id)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only buttons present when inflation finishes get click handling. If several start
        // checked, the last one found sets checkedId.
        buttons(this).forEach { button ->
            if (button.isChecked) checkedId = button.id
            button.setOnClickListener { setChecked(button.id) }
        }
    }

    /**
     * Searches depth first, in child order.
     */
    private fun buttons(group: ViewGroup): List<CompoundButton> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is CompoundButton -> listOf(child)
            is ViewGroup -> buttons(child)
            else -> emptyList()
        }
    }
}
