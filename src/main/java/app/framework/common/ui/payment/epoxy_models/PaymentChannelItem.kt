package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.book.model.PaymentChannel
import app.framework.common.ui.dialog.DialogClickListener2

/** One payment channel to choose; the selected one is marked. A click hands on its name. */
class PaymentChannelItem(context: Context) : AppCompatTextView(context) {
    var listener: (String) -> Unit = {}
    private lateinit var channel: PaymentChannel

    fun data() = channel

    fun bind(channel: PaymentChannel, selected: Boolean) {
        this.channel = channel
        text = channel.channelName
        gravity = Gravity.CENTER
        isSelected = selected
        setOnClickListener(DialogClickListener2(this, 8))
    }
}
