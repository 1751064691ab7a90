package app.framework.common.ui.reader_group.payment.epoxy_models

import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** A line of text in the reader's payment list; the subclasses tell its role apart. */
abstract class PaymentTextModel(private val text: CharSequence) : EpoxyModel<TextView>() {
    override fun getDefaultLayout() = R.layout.payment_text_item
    override fun bind(view: TextView) {
        view.text = text
    }

    override fun equals(other: Any?) = super.equals(other) && text == (other as PaymentTextModel).text
    override fun hashCode() = super.hashCode() * 31 + text.hashCode()
}
