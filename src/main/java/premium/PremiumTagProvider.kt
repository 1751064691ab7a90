package premium

import app.book.model.BookItem
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R

/** A header row with a tag; tapping it opens its link. */
class PremiumTagProvider : BaseItemProvider<BookItem>() {
    override val itemViewType = 2
    override val layoutId = R.layout.item_premium_tag

    init {
        addChildClickViewIds(R.id.premium_tag_text)
    }

    override fun convert(helper: BaseViewHolder, item: BookItem) {
        helper.setText(R.id.premium_tag_text, item.tag)
    }
}
