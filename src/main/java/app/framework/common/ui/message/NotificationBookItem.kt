/*
 * Renders one notification message with an attached book card inside a FrameLayout. Callers set
 * message, optionally sameDay and the listener lambdas, then call bind(), which fills the views
 * and wires the click handlers. After layout, updateMoreVisibility shows the more button when the
 * title or description is cut off and stores that on message.isShown. Tapping more expands both
 * texts, hides the button and calls expandListener.
 */
package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.view.isVisible

import app.ui.binding.MessageItemBinding
import imageloader.GlideLoader
import app.book.model.DLMessage
import group.deny.goodbook.common.config.ErrorMapper

import com.joynovel.app.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class NotificationBookItem @JvmOverloads constructor(context: Context) :
    FrameLayout(context, null, 0) {

    /**
     * Inflated with attachToRoot false and then added by hand, so the layout is inflated and added
     * as a child once, on the first access to binding.
     */
    private val binding: MessageItemBinding by lazy {
        MessageItemBinding.bind(
            LayoutInflater.from(context).inflate(
                R.layout.notification_book_list_item,
                this,
                false
            ).also { addView(it) })
    }

    /**
     * Must be assigned before bind() or the first read throws, since it is lateinit.
     */
    lateinit var message: DLMessage
    var listener: ((DLMessage) -> Unit)? = null
    var actionListener: ((DLMessage, View) -> Unit)? = null
    var expandListener: ((DLMessage) -> Unit)? = null
    var visibleChangeListener: ((visible: Boolean, DLMessage) -> Unit)? = null
    var fullVisibleChangeListener: ((visible: Boolean, DLMessage) -> Unit)? = null
    /**
     * When true, bind hides the create time and skips the date formatting.
     */
    var sameDay: Boolean = false
    fun bind() {
        if (sameDay) {
            binding.messageCreateTime.isVisible = false
        } else {
            binding.messageCreateTime.isVisible = true
            val todayDate = ErrorMapper.startOfDay(System.currentTimeMillis())
            // createTime is in seconds and is scaled to milliseconds, so 1,000 seconds compares as
            // 1,000,000 ms against todayDate.
            if (todayDate <= message.createTime * 1_000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_today)
            } else if (todayDate - 24 * 3600 * 1000 <= message.createTime * 1_000L) {
                binding.messageCreateTime.text = context.getString(R.string.message_yesterday)
            } else {
                binding.messageCreateTime.text = SimpleDateFormat(
                    context.getString(R.string.date_format),
                    Locale.getDefault()
                ).format(Calendar.getInstance().apply { timeInMillis = message.createTime * 1_000L }.time)
            }
        }
        binding.itemMessageDesc.text = message.content
        binding.itemMessageDesc.isVisible = message.content.isNotEmpty()
        binding.itemMessageTitle.text = message.title
        // The unread hint shows only for readStatus 0. Any other value hides it.
        binding.itemMessageHint.isVisible = message.readStatus == 0
        // Wait until both texts are laid out before checking whether they are cut off
        binding.itemMessageTitle.post {
            binding.itemMessageDesc.post {
                updateMoreVisibility()
            }
        }
        // With a null book this block is skipped, so the cover, title, count and score views keep
        // whatever they showed before.
        message.book?.let {
            GlideLoader.with(context)
                .load(it.cover?.vert)
                .placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover)
                .into(binding.messageBookCover)
            binding.messageBookTitle.text = it.name
            it.totalPv.let { totalPv ->
                binding.tvTotalPv.isVisible = totalPv != "0"
                binding.tvTotalPv.text = totalPv
            }
            it.score.let { score ->
                binding.bookScore.isVisible = score > 0f
                // Uses the default locale with one decimal, so 4.56 shows as "4.6", and some
                // locales use a comma.
                binding.bookScore.text = String.format("%.1f", score)
            }
        }
        // The listener is read when the click happens, so a lambda assigned after bind still
        // receives the click.
        binding.bookshelfItemContent.setOnClickListener {
            listener?.invoke(message)
        }
        binding.actionMore.setOnClickListener { v ->
            actionListener?.invoke(message, v)
        }
        binding.messageMore.setOnClickListener { v ->
            binding.itemMessageTitle.expand = true
            binding.itemMessageDesc.expand = true
            v.isVisible = false
            // Cleared to match the hidden button once both texts are expanded.
            message.isShown = false
            expandListener?.invoke(message)
        }
        binding.itemMessageTitle.disableTouche = true
        binding.itemMessageDesc.disableTouche = true
    }

    // Shows the "more" button only while the title or the description is cut off
    private fun updateMoreVisibility() {
        binding.messageMore.run {
            val visible = binding.itemMessageTitle.isEllipsized() || binding.itemMessageDesc.isEllipsized()
            this.isVisible = visible
            // Records the result on the message, so the state is kept on the data as well as the
            // view.
            message.isShown = visible
        }
    }

    companion object {
        /** The more click: unfolds the title and text as the more button does. */
        fun onMoreClick(item: NotificationBookItem, view: View) {
            // Runs the handler set in bind, so this does nothing before bind has been called.
            item.binding.messageMore.performClick()
        }
    }
}
