/*
 * Handles a tap in the sort pop-up. It finds which child TextView was tapped, stores the matching
 * sort order on the fragment and its view model, relabels the sort button and reloads comments
 * from the first page, then recolours each entry.
 */
package app.framework.common.ui.comment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding.BookCommentsBinding

class CommentSortClickListener(private val popListView: LinearLayout,
                               private val list: ArrayList<*>,
                               private val fragment: CommentFragment, private val applyView:LinearLayout): View.OnClickListener{

    override fun onClick(v: View) {
        for ((index, textview) in popListView.children.withIndex()){
            textview as TextView
            if (v == textview && index < list.size){
                // The first entry maps to sort type 1 with the liked label, and any other entry
                // maps to 0 with the latest label. An entry at or beyond list.size is recoloured
                // but starts no reload.
                fragment.sortType = if (index == 0) 1 else 0
                (fragment.mBinding!! as BookCommentsBinding).rightSelect.text = applyView.resources.getString(if (index == 0) R.string.comment_liked else R.string.comment_latest)
                fragment.isSortChanged = true
                // Setting page to 0 before getAllComments makes the reload start at the first
                // page.
                fragment.viewModel.page = 0
                fragment.viewModel.sortType = fragment.sortType
                fragment.viewModel.getAllComments()
            }
            textview.setTextColor(fragment.getSortColor(v == textview))
            fragment.mPopWindow.dismiss()
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
