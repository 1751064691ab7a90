/*
 * Adapter for reward gifts that shows each icon and its price with unit, and marks the row whose
 * data index equals selectedIndex.
 */
package app.framework.common.ui.gift

import app.book.model.RewardItem
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R

/** The gifts on the reward picker; the one at selectedIndex shows as selected. */
class RewardListAdapter : BaseQuickAdapter<RewardItem, BaseViewHolder>(R.layout.item_reward_gift) {
    var selectedIndex = 0
    /**
     * Both names read and write the same value.
     */
    var selectedPosition by ::selectedIndex

    init {
        addChildClickViewIds(R.id.reward_item)
    }

    override fun convert(holder: BaseViewHolder, item: RewardItem) {
        holder.setImageResource(R.id.reward_icon, item.icon)
            .setText(R.id.reward_price, "${item.price} ${item.unit}")
        // Header rows are subtracted so the check uses the data index.
        holder.itemView.isSelected = holder.bindingAdapterPosition - headerLayoutCount == selectedIndex
    }
}
