// Stand-in for MagicIndicator's SimplePagerTitleView (not served): a title in the normal or selected colour.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

open class SimplePagerTitleView(context: Context) : AppCompatTextView(context) {
    private var normalColor = 0
    private var selectedColor = 0

    init {
        // The library's view also sets padding, single line and end ellipsis.
        gravity = Gravity.CENTER
    }

    fun setNormalColor(color: Int) {
        normalColor = color
        setTextColor(color)
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
    }

    open fun onSelected() = setTextColor(selectedColor)

    open fun onDeselected() = setTextColor(normalColor)
}
