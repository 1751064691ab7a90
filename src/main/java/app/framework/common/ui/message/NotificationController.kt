package app.framework.common.ui.message

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.book.model.DLMessage
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import java.util.Calendar

/**
 * The message list of one category ([type]): a header with "read all", then each message as a
 * book, activity or plain row, then the load-more end or failure row.
 */
class NotificationController(val type: Int) : EpoxyController() {
    private val messages = mutableListOf<DLMessage>()
    private var showReadAll = false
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

    fun setShowReadAll(show: Boolean) {
        showReadAll = show
        requestModelBuild()
    }

    fun setData(list: List<DLMessage>) {
        messages.clear()
        messages.addAll(list)
        footer = 0
        requestModelBuild()
    }

    fun addData(list: List<DLMessage>) {
        messages.addAll(list)
        footer = 0
        requestModelBuild()
    }

    /** Marks the message [id] read. */
    fun refresh(id: Int) {
        val index = messages.indexOfFirst { it.id == id }
        if (index >= 0) messages[index] = messages[index].markRead()
        requestModelBuild()
    }

    fun refreshAll() {
        messages.replaceAll { it.markRead() }
        requestModelBuild()
    }

    /** Drops the deleted messages; returns how many remain. */
    fun deleteData(ids: IntArray): Int {
        messages.removeAll { it.id in ids }
        requestModelBuild()
        return messages.size
    }

    fun showLoadMoreEnded() {
        footer = R.string.load_more_ended
        requestModelBuild()
    }

    fun showLoadMoreFailed() {
        footer = R.string.load_more_failed
        requestModelBuild()
    }

    override fun buildModels() {
        TopModel().id("notification_top").addTo(this)
        var lastDay = -1L
        messages.forEach { message ->
            val day = Calendar.getInstance().apply { timeInMillis = message.createTime * 1000L }
                .let { it.get(Calendar.YEAR) * 1000L + it.get(Calendar.DAY_OF_YEAR) }
            val sameDay = day == lastDay
            lastDay = day
            when {
                message.book != null -> BookModel(message, sameDay)
                message.image.isNotEmpty() -> ActiveModel(message, sameDay)
                else -> PlainModel(message, sameDay)
            }.id("notification", message.id.toLong()).addTo(this)
        }
        if (footer != 0 && messages.isNotEmpty()) FooterModel(footer).id("notification_footer").addTo(this)
    }

    private inner class TopModel : EpoxyModel<NotificationTopItem>() {
        override fun getDefaultLayout() = 0
        override fun getViewType() = 1
        override fun buildView(parent: ViewGroup) = NotificationTopItem(parent.context)
        override fun bind(view: NotificationTopItem) {
            view.type = type
            view.showReadAll = showReadAll
            view.listener = readAllListener
            view.refresh()
        }
    }

    private abstract inner class MessageModel<V : View>(val message: DLMessage, val sameDay: Boolean) : EpoxyModel<V>() {
        override fun getDefaultLayout() = 0
        override fun onVisibilityStateChanged(visibilityState: Int, view: V) {
            if (visibilityState == VisibilityState.VISIBLE) visibleListener?.invoke(message, true)
            if (visibilityState == VisibilityState.INVISIBLE) visibleListener?.invoke(message, false)
        }
        override fun equals(other: Any?) = other is MessageModel<*> && super.equals(other) && message == other.message && sameDay == other.sameDay
        override fun hashCode() = (super.hashCode() * 31 + message.hashCode()) * 31 + sameDay.hashCode()
    }

    private inner class BookModel(message: DLMessage, sameDay: Boolean) : MessageModel<NotificationBookItem>(message, sameDay) {
        override fun getViewType() = 2
        override fun buildView(parent: ViewGroup) = NotificationBookItem(parent.context)
        override fun bind(view: NotificationBookItem) {
            view.message = message
            view.sameDay = sameDay
            view.listener = clickListener
            view.actionListener = actionListener
            view.expandListener = expandListener
            view.bind()
        }
    }

    private inner class ActiveModel(message: DLMessage, sameDay: Boolean) : MessageModel<NotificationActiveItem>(message, sameDay) {
        override fun getViewType() = 3
        override fun buildView(parent: ViewGroup) = NotificationActiveItem(parent.context)
        override fun bind(view: NotificationActiveItem) {
            view.message = message
            view.sameDay = sameDay
            view.listener = clickListener
            view.actionListener = actionListener
            view.expandListener = expandListener
            view.refresh()
        }
    }

    private inner class PlainModel(message: DLMessage, sameDay: Boolean) : MessageModel<NotificationItem>(message, sameDay) {
        override fun getViewType() = 4
        override fun buildView(parent: ViewGroup) = NotificationItem(parent.context)
        override fun bind(view: NotificationItem) {
            view.message = message
            view.sameDay = sameDay
            view.listener = clickListener
            view.actionListener = actionListener
            view.refresh()
        }
    }

    private class FooterModel(val text: Int) : EpoxyModel<View>() {
        override fun getDefaultLayout() = 0
        override fun getViewType() = 5
        override fun buildView(parent: ViewGroup): View =
            LayoutInflater.from(parent.context).inflate(R.layout.load_more_footer, parent, false)
        override fun bind(view: View) {
            (view as TextView).setText(text)
        }
        override fun equals(other: Any?) = other is FooterModel && super.equals(other) && text == other.text
        override fun hashCode() = super.hashCode() * 31 + text
    }
}
