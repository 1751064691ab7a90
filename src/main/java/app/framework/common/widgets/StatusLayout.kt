package app.framework.common.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.joynovel.app.R

/** Shows its own children as the content, or one view for the loading, empty or error state. */
class StatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    enum class State { CONTENT, LOADING, EMPTY, ERROR }

    private val stateViews = HashMap<State, View>()

    var state = State.CONTENT
        set(value) {
            field = value
            if (value != State.CONTENT) getStateView(value)
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childState = stateViews.entries.firstOrNull { it.value === child }?.key ?: State.CONTENT
                child.visibility = if (childState == value) VISIBLE else GONE
            }
        }

    /** The view shown in [state]; the content state has none of its own. */
    fun getStateView(state: State): View = stateViews.getOrPut(state) {
        val layout = when (state) {
            State.LOADING -> R.layout.state_loading
            State.EMPTY -> R.layout.state_empty
            State.ERROR -> R.layout.state_error
            State.CONTENT -> throw IllegalArgumentException("content has no state view")
        }
        LayoutInflater.from(context).inflate(layout, this, false).also {
            it.visibility = if (state == this.state) VISIBLE else GONE
            addView(it)
        }
    }

    fun getStateView(state: State, id: Int): View = getStateView(state).findViewById<View>(id)!!

    fun showLoading() {
        state = State.LOADING
    }

    /** Back to the content, as at the start. */
    fun reset() {
        state = State.CONTENT
    }

    /** The recommendations part of the empty view, hidden until DefaultStateHelper.setEmptyRecommend fills it. */
    fun getEmptyRecommendView(): View? = getStateView(State.EMPTY).findViewById(R.id.state_empty_recommend)
}
