/*
 * Binds each reading preference to a row showing its name and an icon chosen by selected == 1, any
 * other value showing unselected. Registering iv_preferred as a child-click view passes taps on
 * the icon to the fragment's child-click listener.
 */
package app.framework.common.ui.reading_preference

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import model.ReadingPreference

class ReadingPrefersAdapter :
    BaseQuickAdapter<ReadingPreference, BaseViewHolder>(R.layout.item_reading_prefer_layout) {

    init {
        addChildClickViewIds(R.id.iv_preferred)
    }

    override fun convert(helper: BaseViewHolder, item: ReadingPreference) {
        helper.setImageResource(
                R.id.iv_preferred,
                if (item.selected == 1) R.drawable.ic_reading_preferred_selected else R.drawable.ic_reading_preferred_unselected
            ).setText(R.id.tv_class_name, item.name)

    }
}
