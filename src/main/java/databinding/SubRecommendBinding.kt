/*
 * Binds the views of an already inflated store list layout: bind looks each view up by id once,
 * the fields hand them out, and getRoot returns the view bind was given.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.framework.common.widgets.StatusLayout
import com.joynovel.app.R

/** A store list page with a toolbar: its sections of books under pull-to-refresh. */
class SubRecommendBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * Each lookup ends in !!, so binding a layout that lacks any of these four ids throws at once.
     */
    val toolbar: Toolbar = rootView.findViewById<Toolbar>(R.id.toolbar)!!
    val stateView: StatusLayout = rootView.findViewById<StatusLayout>(R.id.sub_recommend_status)!!
    val refreshLayout: SwipeRefreshLayout = rootView.findViewById<SwipeRefreshLayout>(R.id.sub_recommend_refresh)!!
    val recyclerView: RecyclerView = rootView.findViewById<RecyclerView>(R.id.sub_recommend_list)!!

    override fun getRoot() = rootView

    companion object {
        @JvmStatic
        fun bind(view: View) = SubRecommendBinding(view)
    }
}
