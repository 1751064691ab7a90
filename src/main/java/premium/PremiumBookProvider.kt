/*
 * Renders one premium log entry in a multi-type adapter. It shows the description and the amount,
 * and formats the creation and expiry times with a pattern from resources.
 */
package premium

import app.book.model.BookItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A premium grant row: what it was for, how much, when it came and when it expires. */
class PremiumBookProvider : BaseItemProvider<BookItem>() {
    /**
     * Type 1 keeps these rows apart from PremiumTagProvider's type 2 headers in the same adapter.
     */
    override val itemViewType = 1
    override val layoutId = R.layout.item_premium_log

    override fun convert(helper: BaseViewHolder, item: BookItem) {
        // A new formatter is built on each bind, using the device's default locale.
        val format = SimpleDateFormat(context.getString(R.string.datetime_format_seconds), Locale.getDefault())
        // Times are in seconds and are multiplied by 1000L, so the math runs in Long, and 90
        // becomes 90000 ms. A premium of 50 shows as "+50".
        helper.setText(R.id.premium_item_desc, item.desc)
            .setText(R.id.premium_item_amount, "+${item.premium}")
            .setText(R.id.premium_item_time, format.format(Date(item.createTime * 1000L)))
            .setText(R.id.premium_item_expiry, context.getString(R.string.premium_expiry_time, format.format(Date(item.expiryTime * 1000L))))
    }
}
