package app.framework.common.ui.message

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.joynovel.app.R
import app.ui.binding.MessageHeaderBinding

/**
 * Header row whose title follows type and which can offer a read-all action.
 */
class NotificationTopItem @JvmOverloads constructor(
    context: Context
) : FrameLayout(context, null, DEFAULT_VALUE) {
    private val binding: MessageHeaderBinding by lazy {

        LayoutInflater.from(context).inflate(R.layout.notification_top_item, this, false).also {
            addView(it)
        }.run { MessageHeaderBinding.bind(this) }
    }

    //0所有消息 1系统消息 2活动消息 3评论消息 4互动消息 5书籍消息
    var type = 0

    private val topResByType: String

        get() {
            // Type 2 uses its own string without the list title suffix; unknown types fall back to
            // the plain list title.
            return when (type) {
                1 -> context.getString(R.string.notification_head_system) + " " + context.getString(
                    R.string.message_list_title
                )

                2 -> context.getString(R.string.notification_activity)

                3 -> context.getString(R.string.notification_head_comment) + " " + context.getString(
                    R.string.message_list_title
                )

                4 -> context.getString(R.string.notification_head_follow) + " " + context.getString(
                    R.string.message_list_title
                )

                5 -> context.getString(R.string.notification_head_writer) + " " + context.getString(
                    R.string.message_list_title
                )

                else -> context.getString(R.string.message_list_title)
            }
        }

    var listener: (() -> Unit)? = null

    var showReadAll = false


    fun refresh() {

        // Computed on each read, so set type before calling refresh().
        binding.messageTitle.text = topResByType

        binding.readAllButton.visibility = if (showReadAll) View.VISIBLE else View.GONE
        // The click handler is attached only while the action is shown.
        if (showReadAll) {
            binding.readAllButton.setOnClickListener {
                listener?.invoke()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
