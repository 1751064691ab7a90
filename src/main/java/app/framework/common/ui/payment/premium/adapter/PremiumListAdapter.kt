package app.framework.common.ui.payment.premium.adapter

import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.chad.library.adapter.base.MultipleItemRvAdapter
import app.book.model.BookItem
import premium.PremiumBookProvider
import premium.PremiumTagProvider

/**
 * getViewType maps each item to one of two row types, and the providers registered below draw
 * those rows.
 */
class PremiumListAdapter : MultipleItemRvAdapter<BookItem, BaseViewHolder>(listOf()) {

    init {
        // finishInitialize runs registerItemProvider, so both providers exist before any row
        // binds.
        finishInitialize()
    }

    override fun getViewType(t: BookItem): Int {
        // Items with a non-empty tag get view type 2; all others get 1.
        return if (t.tag.isNotEmpty()) 2 else 1
    }

    override fun registerItemProvider() {
        mProviderDelegate.registerProvider(PremiumBookProvider())
        mProviderDelegate.registerProvider(PremiumTagProvider())
    }
}
