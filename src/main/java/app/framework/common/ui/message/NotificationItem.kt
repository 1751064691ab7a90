package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.joynovel.app.R
import app.ui.binding.MessageItemBinding2
import group.deny.goodbook.common.config.ErrorMapper
import app.book.model.DLMessage
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, DEFAULT_VALUE) {
    /**
     * Inflated and attached to this frame only on first access, which is the first refresh() call.
     */
    private val binding: MessageItemBinding2 by lazy {

        LayoutInflater.from(context).inflate(R.layout.notification_list_item, this, false).also {
            addView(it)
        }.run { MessageItemBinding2.bind(this) }
    }

    var listener: ((value: DLMessage) -> Unit)? = null

    var actionListener: ((value: DLMessage, v: View) -> Unit)? = null
    var visibleChangeListener: ((visNow: Boolean, item: DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((visNow: Boolean, item: DLMessage) -> Unit)? = null

    var sameDay: Boolean = false
    lateinit var message: DLMessage

    fun refresh() {

        // When the item shares its day with the previous one, the date header is hidden and no
        // date is computed.
        if (sameDay) {
            binding.messageCreateTime.visibility = View.GONE

        } else {
            binding.messageCreateTime.visibility = View.VISIBLE

            val earliestMills = ErrorMapper.startOfDay(System.currentTimeMillis())

            // Scaled by 1000 to compare in milliseconds with the bound above, e.g. 1,700,000,000
            // becomes 1,700,000,000,000.
            val checkTime = message.createTime.times(1000L)

            if (earliestMills <= checkTime) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)

            } else if (earliestMills - 24 * 60 * 60 * 1000 <= checkTime) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)

            } else {
                binding.messageCreateTime.text =
                    SimpleDateFormat(
                        context.getString(R.string.date_format),
                        Locale.getDefault()
                    )
                        .format(Calendar.getInstance().apply { timeInMillis = checkTime }.time)
            }
        }

        binding.itemMessageDesc.text = message.content
        binding.itemMessageTitle.text = message.title

        // An empty content leaves no blank description line.
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()

        // A read status of 0 marks an unread message
        binding.itemMessageHint.isVisible = message.readStatus == 0

        if (message.deepLink.isNotEmpty()) {
            binding.messageViewMore.visibility = View.VISIBLE
            // Reads message when clicked, so it reports the message bound by the latest refresh().
            binding.clContent.setOnClickListener {
                listener?.invoke(message)
            }
        } else {
            binding.messageViewMore.visibility = View.GONE
            binding.clContent.setOnClickListener(null)
        }

        binding.actionMore.setOnClickListener {

            actionListener?.invoke(message, it)
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
