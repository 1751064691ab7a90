package app.framework.common.ui.ranking

import android.view.View
import android.widget.LinearLayout
import com.elritix.domain.model.RankingSelect

/** A ranking picked in the popup: the list switches to it and reloads from page 1. */
class PopSelectClickListener(
    private val layout: LinearLayout,
    private val list: List<RankingSelect>,
    private val fragment: RankingFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val index = layout.indexOfChild(view)
        if (index < 0 || index >= list.size) return
        fragment.rightPos = index
        fragment.mController.setRightSelect(list[index].rankTitle)
        fragment.mPopWindow.highlightImpl.dismiss()
        fragment.loadRankings(1)
    }
}
