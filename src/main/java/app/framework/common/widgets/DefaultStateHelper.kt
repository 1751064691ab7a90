/*
 * Every method reaches the StatusLayout through the nullable statusLayout, so once bindLifecycle's
 * owner is destroyed all calls do nothing. Screens set up the empty and error views once, then
 * call showLoading, showContent, showEmpty or showError as results come in. setErrorMessage can
 * change the error text later without rebinding the retry click.
 */
package app.framework.common.widgets

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.joynovel.app.R

/**
 * Switches a page's StatusLayout between content, loading, empty and error, and fills in the
 * empty and error views. It lets go of the layout when the bound view lifecycle ends.
 */
class DefaultStateHelper(layout: StatusLayout) {

    var statusLayout: StatusLayout? = layout

    fun bindLifecycle(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                // Dropping the layout lets it be freed with the view and turns every later call
                // into a no-op.
                statusLayout = null
            }
        })
    }

    fun setEmptyState(@DrawableRes icon: Int, text: String) {
        statusLayout?.run {
            (getStateView(StatusLayout.State.EMPTY, R.id.state_empty_image) as ImageView).setImageResource(icon)
            (getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = text
        }
    }

    /** [retry] runs when the error view is tapped. */
    fun setErrorState(text: String, retry: View.OnClickListener) {
        setErrorMessage(text)
        // The retry listener goes on the whole error view, so a tap anywhere on it retries.
        statusLayout?.getStateView(StatusLayout.State.ERROR)?.setOnClickListener(retry)
    }

    fun setErrorMessage(message: String) {
        (statusLayout?.getStateView(StatusLayout.State.ERROR, R.id.state_error_desc) as TextView?)?.text = message
    }

    /** Fills the recommendations under the empty view and shows them; a tap on a book goes to [listener]. */
    fun setEmptyRecommend(
        text: String,
        title: String,
        layoutManager: RecyclerView.LayoutManager,
        adapter: BaseQuickAdapter<*, *>,
        listener: OnItemClickListener,
        decoration: RecyclerView.ItemDecoration,
    ) {
        // After release nothing happens. The empty text is set even when the recommend view is
        // missing; in that case the method returns on the next check.
        val layout = statusLayout ?: return
        (layout.getStateView(StatusLayout.State.EMPTY, R.id.state_empty_desc) as TextView).text = text
        val view = layout.getEmptyRecommendView() ?: return
        view.visibility = View.VISIBLE
        view.findViewById<TextView>(R.id.state_empty_recommend_title)!!.text = title
        view.findViewById<RecyclerView>(R.id.state_empty_recommend_list)!!.run {
            this.layoutManager = layoutManager
            this.adapter = adapter
            // The decoration is only added when the list has none yet, so repeated calls don't
            // stack spacing.
            if (itemDecorationCount == 0) addItemDecoration(decoration)
        }
        adapter.setOnItemClickListener(listener)
    }

    /**
     * Returns false after release, since a null layout never equals CONTENT.
     */
    fun isContentShown() = statusLayout?.state == StatusLayout.State.CONTENT

    fun showContent() = show(StatusLayout.State.CONTENT)

    fun showLoading() = show(StatusLayout.State.LOADING)

    fun showEmpty() = show(StatusLayout.State.EMPTY)

    fun showError() = show(StatusLayout.State.ERROR)

    private fun show(state: StatusLayout.State) {
        // This is a no-op once the layout is released.
        statusLayout?.state = state
    }
}
