package app.framework.common.ui.history

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/** Pauses cover loading while the history list flings and resumes it when the list stops. */
class HistoryScrollListener(private val fragment: HistoryFragment) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (!fragment.isAdded) return
        if (newState == RecyclerView.SCROLL_STATE_IDLE) Glide.with(fragment).resumeRequests()
        else Glide.with(fragment).pauseRequests()
    }
}
