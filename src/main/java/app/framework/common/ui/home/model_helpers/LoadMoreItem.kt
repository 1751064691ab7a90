package app.framework.common.ui.home.model_helpers

import android.widget.TextView
import com.joynovel.app.R

/** The footer of a paged list: loading, the end of the list, or a failure that retries when tapped. */
class LoadMoreItem(private val state: Int, private val retry: () -> Unit) : KotlinModel(R.layout.load_more_footer) {
    private val text by bind<TextView>(R.id.load_more_text)

    init {
        id("load_more", state.toLong())
    }

    /** The whole row, in grids too. */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount

    override fun bind() {
        text.setText(
            when (state) {
                ENDED -> R.string.load_more_ended
                FAILED -> R.string.load_more_failed
                else -> R.string.loading_message
            }
        )
        text.setOnClickListener { if (state == FAILED) retry() }
    }

    companion object {
        const val LOADING = 0
        const val ENDED = 1
        const val FAILED = 2
        /** No footer. */
        const val NONE = -1
    }
}
