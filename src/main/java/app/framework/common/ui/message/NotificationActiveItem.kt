/*
 * Custom FrameLayout that shows one activity-notification message row and reports clicks through
 * optional listeners. Callers set sameDay and message and then call refresh, which fills in texts,
 * dates, badges and the image and wires the click handlers; refresh reads the lateinit message, so
 * message must be assigned first. After layout, a posted check decides whether the show-more
 * button appears, and clicking it unfolds the title and description.
 */
package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import group.deny.goodbook.common.config.ErrorMapper
import imageloader.GlideLoader
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import app.book.model.DLMessage
import app.ui.binding.MessageItemBinding3

/**
 * 通知信息
 * - activity 通知
 *
 */
class NotificationActiveItem(context: Context) : FrameLayout(context) {
    /**
     * Inflates the row with attachToRoot false and then adds it as this view's child, so the
     * layout is created and attached the first time binding is used.
     */
    private val binding by lazy {
        MessageItemBinding3.bind(
            LayoutInflater.from(context).inflate(
                R.layout.notification_active_list_item,
                this,
                false
            ).apply(::addView)
        )
    }

    companion object {
        /**
         * Same value as View.VISIBLE (0), used together with the inherited GONE to toggle
         * visibility.
         */
        private const val VISIBLE = 0

        /** The show-more click: unfolds the texts. */
        fun handleClick(item: NotificationActiveItem, view: View) = item.onShowMoreClick(view)

    }

    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    /**
     * Property delegate to actionListener: reading or assigning either name uses the same
     * listener.
     */
    var messageClickListener by ::actionListener
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, DLMessage) -> Unit)? = null
    var sameDay = false
    lateinit var message: DLMessage
    /**
     * Sets message.isShown false, the same flag that updateShowMore sets true when either text is
     * truncated, and then tells expandListener.
     */
    private fun onShowMoreClick(view: View) {
        binding.itemMessageTitle.expand = true
        binding.itemMessageDesc.expand = true
        view.visibility = GONE
        message.isShown = false
        expandListener?.invoke(message)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun updateShowMore() {
        val show = binding.itemMessageTitle.isTruncated() ||
                binding.itemMessageDesc.isTruncated()
        binding.showMore.visibility = if (show) VISIBLE else GONE
        message.isShown = show
    }

    /**
     * Posts on the description view so the truncation check waits one more message-queue pass;
     * refresh posts this from the title view, which gives two passes before isTruncated is read.
     */
    private fun scheduleShowMoreCheck() {
        binding.itemMessageDesc.post { updateShowMore() }
    }

    fun refresh() {
        if (sameDay) {
            binding.messageCreateTime.visibility = GONE
        } else {
            binding.messageCreateTime.visibility = VISIBLE
            val todayValue = ErrorMapper.startOfDay(System.currentTimeMillis())
            // createTime is in seconds, so it is scaled to ms. Example: with day start T, a
            // message at T plus 1 hour shows today; one at T minus 1 hour is at least T minus
            // 86400000 and shows yesterday; anything older is formatted with date_format.
            if (todayValue <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if ((todayValue - 86400000L) <= message.createTime * 1000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                val format = SimpleDateFormat(context.getString(R.string.date_format), Locale.getDefault())
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = message.createTime * 1000L
                binding.messageCreateTime.text = format.format(calendar.time)
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.visibility =
            if (message.content.isNotEmpty()) VISIBLE else GONE
        binding.itemMessageTitle.text = message.title
        // The end-time line appears only for dataType 2 messages with a positive endTime, which is
        // also in seconds.
        if (message.dataType == 2 && message.endTime > 0L) {
            binding.itemMessageTimeStamp.visibility = VISIBLE
            val format = SimpleDateFormat(context.getString(R.string.datetime_format_minute), Locale.getDefault())
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = message.endTime * 1000L
            binding.itemMessageTimeStamp.text = context.getString(
                R.string.actcenter_ongoing_time,
                format.format(calendar.time)
            )
        } else {
            binding.itemMessageTimeStamp.visibility = GONE
        }

        binding.itemMessageHint.visibility =
            if (message.readStatus == 0) VISIBLE else GONE

        // The top bar stays visible while either the end-time line or the unread hint is showing.
        binding.messageTop.visibility =
            if (binding.itemMessageTimeStamp.visibility == VISIBLE || binding.itemMessageHint.visibility == VISIBLE) VISIBLE else GONE

        binding.itemMessageTitle.post(::scheduleShowMoreCheck)
        GlideLoader.with(context)
            .load(message.image)
            .placeholder(R.drawable.banner_placeholder)
            .error(R.drawable.banner_placeholder)
            .into(binding.itemMessageImg)

        // The handlers read the listener fields at click time, so listeners assigned after refresh
        // still take effect, and a null listener makes the click do nothing.
        binding.clContent.setOnClickListener {
            listener?.invoke(message)
        }
        binding.actionMore.setOnClickListener { view ->
            actionListener?.invoke(message, view)
        }
        binding.showMore.setOnClickListener(::onShowMoreClick)
        binding.itemMessageTitle.disableTouche = true
        binding.itemMessageDesc.disableTouche = true
    }
}
