/*
 * Looks up the views of one inflated layout by id when bound and exposes them as fields, as a
 * ViewBinding.
 */
package databinding

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.framework.common.widgets.StatusLayout
import com.joynovel.app.R

/** A channel page of Discover: its sections in a list under pull-to-refresh. */
class FragmentExclusiveBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The !! throws at bind time if the layout lacks the id, so a missing view fails at once
     * rather than at first use.
     */
    val statusLayout: StatusLayout = rootView.findViewById<StatusLayout>(R.id.exclusive_status)!!
    val refreshLayout: SwipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.exclusive_refresh)!!
    val recyclerView: RecyclerView = rootView.findViewById<RecyclerView>(R.id.exclusive_list)!!

    override fun getRoot() = rootView

    companion object {
        /**
         * Only bind is offered, so the caller inflates the layout and passes in its root.
         */
        @JvmStatic
        fun bind(view: View) = FragmentExclusiveBinding(view)
    }
}
