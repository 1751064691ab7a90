/*
 * A text view that shows one payment channel's name and selected state; bind stores the channel
 * and the click callback before the click listener is set.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import app.book.model.PaymentChannel
import app.framework.common.ui.dialog.DialogClickListener

/** One payment channel of the reader's payment panel; a click hands on its code. */
class ReaderPaymentChannelDialogItem(context: Context) : AppCompatTextView(context) {
    var listener: (String) -> Unit = {}
    lateinit var channel: PaymentChannel

    fun bind(channel: PaymentChannel, selected: Boolean, listener: (String) -> Unit) {
        this.channel = channel
        this.listener = listener
        text = channel.channelName
        isSelected = selected
        setOnClickListener(DialogClickListener(this, 15))
    }
}
