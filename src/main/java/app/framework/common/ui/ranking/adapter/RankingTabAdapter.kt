/*
 * Binds the ranking tabs and styles the row whose adapter position equals selectedPosition: accent
 * colour and bold for that row, dark grey and normal for the others. Setting the position redraws
 * every row, so the old selection loses its style as the new one gains it.
 */
package app.framework.common.ui.ranking.adapter

import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.elritix.domain.model.RankingTab
import com.joynovel.app.R

/** The left tab list of the ranking screen; the selected tab is drawn bold in the accent colour. */
class RankingTabAdapter : BaseQuickAdapter<RankingTab, BaseViewHolder>(R.layout.ranking_tab_item) {
    /**
     * The setter calls notifyDataSetChanged, so convert runs again for every row, not just the two
     * rows that changed.
     */
    var selectedPosition = 0
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @JvmName("setNewList")
    fun setNewData(list: List<RankingTab>) = setList(list)

    override fun convert(holder: BaseViewHolder, item: RankingTab) {
        // The row's position comes from getItemPosition(item), which looks the item up in the
        // adapter's data.
        val selected = getItemPosition(item) == selectedPosition
        holder.setText(R.id.ranking_tab_name, item.rankTypeTitle)
            .setTextColor(R.id.ranking_tab_name, ContextCompat.getColor(context, if (selected) R.color.colorAccent else R.color.color_333333))
        holder.getView<android.widget.TextView>(R.id.ranking_tab_name).typeface =
            if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT
    }
}
