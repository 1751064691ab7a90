package app.framework.common.ui.payment.premium.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import app.book.model.BookItem
import premium.PremiumBookProvider
import premium.PremiumTagProvider

/**
 * getItemType maps each item to one of two row types, and the providers registered below draw
 * those rows.
 */
class PremiumListAdapter : BaseProviderMultiAdapter<BookItem>(), LoadMoreModule {

    init {
        // Both providers are added here, so they exist before any row binds.
        addItemProvider(PremiumBookProvider())
        addItemProvider(PremiumTagProvider())
    }

    override fun getItemType(data: List<BookItem>, position: Int): Int {
        // Items with a non-empty tag get view type 2; all others get 1.
        return if (data[position].tag.isNotEmpty()) 2 else 1
    }
}
