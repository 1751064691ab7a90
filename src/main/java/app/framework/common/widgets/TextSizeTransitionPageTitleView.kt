package app.framework.common.widgets

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * A tab title that grows to the selected text size (sp) when its page is selected.
 */
class TextSizeTransitionPageTitleView(context: Context) : SimplePagerTitleView(context) {
    private var normalTextSize = 0f
    private var selectedTextSize = 0f

    fun setNormalTextSize(size: Float) {
        normalTextSize = size
    }

    fun setSelectedTextSize(size: Float) {
        selectedTextSize = size
    }

    override fun onSelected() {
        super.onSelected()
        textSize = selectedTextSize
    }

    override fun onDeselected() {
        super.onDeselected()
        textSize = normalTextSize
    }
}
