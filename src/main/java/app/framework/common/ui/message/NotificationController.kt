/*
 * Builds an Epoxy list of one type's messages: an optional header row, one row per message with
 * its view chosen by the message's kind, and a footer that reports the end of paging or a failed
 * page. Callers feed pages through setData and addData, report the paging outcome with
 * showLoadMoreEnded or showLoadMoreFailed, and mark or drop messages by id. Each change edits the
 * held list and requests a rebuild. Listeners are read only when a row binds, and rows rebind only
 * when their model compares unequal, so a listener set after the first build does not reach rows
 * already bound.
 */
package app.framework.common.ui.message

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.model.DLMessage
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import group.deny.goodbook.common.config.ErrorMapper

/** The message list of one type: a read-all header (single types), the messages by kind, and the load-more end row. */
class NotificationController(val type: Int) : EpoxyController() {
    private val messages = mutableListOf<DLMessage>()
    private var showReadAll = false
    /** 0 none, 1 no more pages, 2 the last page failed. */
    private var footer = 0
    private var expandListener: ((DLMessage) -> Unit)? = null
    private var readAllListener: (() -> Unit)? = null
    private var clickListener: ((DLMessage) -> Unit)? = null
    private var actionListener: ((DLMessage, View) -> Unit)? = null
    private var visibleListener: ((DLMessage, Boolean) -> Unit)? = null

    fun setExpandListener(listener: (DLMessage) -> Unit) { expandListener = listener }
    fun setReadAllListener(listener: () -> Unit) { readAllListener = listener }
    fun setClickMessageListener(listener: (DLMessage) -> Unit) { clickListener = listener }
    fun setActionListener(listener: (DLMessage, View) -> Unit) { actionListener = listener }
    fun setMessageItemVisibleChangeListener(listener: (DLMessage, Boolean) -> Unit) { visibleListener = listener }

    fun setShowReadAll(show: Boolean) { showReadAll = show; requestModelBuild() }

    /**
     * Replaces the whole list. It also resets the footer, so a fresh page hides the end or failure
     * row until paging is reported again.
     */
    fun setData(list: List<DLMessage>) {
        messages.clear(); messages.addAll(list); footer = 0; requestModelBuild()
    }

    /**
     * Appends a page after the current messages and clears the footer in the same way as setData.
     */
    fun addData(list: List<DLMessage>) { messages.addAll(list); footer = 0; requestModelBuild() }

    fun showLoadMoreEnded() { footer = 1; requestModelBuild() }

    fun showLoadMoreFailed() { footer = 2; requestModelBuild() }

    /** Marks the message with this id read. */
    fun refresh(id: Int) {
        // Only the first message with this id is replaced. An unknown id changes nothing and does
        // not rebuild.
        val index = messages.indexOfFirst { it.id == id }
        if (index >= 0) { messages[index] = messages[index].markRead(); requestModelBuild() }
    }

    fun refreshAll() {
        // Only unread messages (readStatus 0) are replaced. The read-all header is then hidden
        // because nothing is left to mark.
        messages.replaceAll { if (it.readStatus == 0) it.markRead() else it }
        showReadAll = false
        requestModelBuild()
    }

    /** Drops the deleted messages and returns how many are left. */
    fun deleteData(ids: IntArray): Int {
        // Ids that are not in the list are ignored. The returned count is 0 once every message is
        // gone.
        messages.removeAll { it.id in ids }
        requestModelBuild()
        return messages.size
    }

    override fun buildModels() {
        if (type != 2) TopModel(this).id("top").addTo(this)
        // sameDay is true when a message falls on the same startOfDay as the one before it.
        // createTime is in seconds, hence the ×1000 to milliseconds. Messages at 09:00 and 18:00
        // of one day give false for the first row, which has no predecessor, and true for the
        // second.
        messages.forEachIndexed { i, m ->
            val sameDay = i > 0 && ErrorMapper.startOfDay(messages[i - 1].createTime * 1000L) ==
                ErrorMapper.startOfDay(m.createTime * 1000L)
            // The message id is the model id, so Epoxy matches rows across rebuilds and animates
            // only the rows that changed.
            MessageModel(this, m, sameDay).id(m.id.toLong()).addTo(this)
        }
        // The footer appears only below at least one message. An empty list never shows "no more"
        // or "failed".
        if (footer != 0 && messages.isNotEmpty()) FooterModel(footer).id("footer").addTo(this)
    }

    private companion object {
        fun fullWidth() = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private class TopModel(private val c: NotificationController) : EpoxyModel<NotificationTopItem>() {
        /**
         * The flag is copied when the model is built, so equals can see a change and make Epoxy
         * rebind the header.
         */
        private val showReadAll = c.showReadAll
        override fun getDefaultLayout() = 0
        /**
         * No layout resource is used (getDefaultLayout 0). Views come from buildView, and the
         * class hash serves as the view type.
         */
        override fun getViewType() = javaClass.hashCode()
        override fun buildView(parent: ViewGroup) = NotificationTopItem(parent.context).apply { layoutParams = fullWidth() }
        override fun bind(view: NotificationTopItem) {
            view.type = c.type
            view.showReadAll = showReadAll
            view.listener = c.readAllListener
            view.refresh()
        }
        override fun equals(other: Any?) = other is TopModel && super.equals(other) && showReadAll == other.showReadAll
        override fun hashCode() = super.hashCode() * 31 + showReadAll.hashCode()
    }

    /** An activity message (data type 2), a book message, or a plain one. */
    private class MessageModel(
        private val c: NotificationController, val message: DLMessage, private val sameDay: Boolean
    ) : EpoxyModel<View>() {
        /**
         * A dataType of 2 wins over a book, so an activity message that carries a book still gets
         * the activity view.
         */
        private val kind = when {
            message.dataType == 2 -> 2
            message.book != null -> 1
            else -> 0
        }
        override fun getDefaultLayout() = 0
        /**
         * Adding kind + 1 gives each kind its own view type, so a recycled view always has the
         * class that buildView made for that kind. For example, kind 0 gives hash + 1 and kind 2
         * gives hash + 3.
         */
        override fun getViewType() = javaClass.hashCode() + kind + 1
        override fun buildView(parent: ViewGroup): View = when (kind) {
            2 -> NotificationActiveItem(parent.context)
            1 -> NotificationBookItem(parent.context)
            else -> NotificationItem(parent.context)
        }.apply { layoutParams = fullWidth() }

        override fun bind(view: View) {
            // Binding dispatches on the view's class. Plain items get no expand listener, and book
            // items finish with bind() instead of refresh().
            when (view) {
                is NotificationActiveItem -> view.apply {
                    message = this@MessageModel.message; sameDay = this@MessageModel.sameDay
                    listener = c.clickListener; actionListener = c.actionListener
                    expandListener = c.expandListener
                    refresh()
                }
                is NotificationBookItem -> view.apply {
                    message = this@MessageModel.message; sameDay = this@MessageModel.sameDay
                    listener = c.clickListener; actionListener = c.actionListener
                    expandListener = c.expandListener
                    bind()
                }
                is NotificationItem -> view.apply {
                    message = this@MessageModel.message; sameDay = this@MessageModel.sameDay
                    listener = c.clickListener; actionListener = c.actionListener
                    refresh()
                }
            }
        }

        override fun onVisibilityStateChanged(state: Int, view: View) {
            val vis = state == VisibilityState.VISIBLE
            // Only VISIBLE and INVISIBLE are passed on, as (message, true) and (message, false).
            // The other visibility states are ignored.
            if (vis || state == VisibilityState.INVISIBLE) c.visibleListener?.invoke(message, vis)
        }

        /**
         * A row is rebound only when its message or its sameDay flag compares unequal to the
         * previous build's.
         */
        override fun equals(other: Any?) =
            other is MessageModel && super.equals(other) && message == other.message && sameDay == other.sameDay
        override fun hashCode() = (super.hashCode() * 31 + message.hashCode()) * 31 + sameDay.hashCode()
    }

    private class FooterModel(private val state: Int) : EpoxyModel<TextView>() {
        override fun getDefaultLayout() = 0
        override fun getViewType() = javaClass.hashCode()
        override fun buildView(parent: ViewGroup) = TextView(parent.context).apply {
            layoutParams = fullWidth()
            // Converts 16 dp to pixels; at a density of 2.0 this gives 32 px on every side.
            val pad = (16 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            textAlignment = View.TEXT_ALIGNMENT_CENTER
        }
        override fun bind(view: TextView) {
            // State 1 shows the no-more text. Any other state, in practice 2, shows the
            // load-failure text.
            view.setText(if (state == 1) R.string.message_no_more else R.string.failed_to_load)
        }
        override fun equals(other: Any?) = other is FooterModel && super.equals(other) && state == other.state
        override fun hashCode() = super.hashCode() * 31 + state
    }
}
