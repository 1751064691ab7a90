/*
 * Stores the subscribed ids as a set on the view model without publishing them.
 */
package app.framework.common.ui.reader

import app.book.model.SubscribeIds

internal class SubscribeIdsMapper(
    private val viewModel: BookReaderViewModel,
) : (SubscribeIds) -> Unit {
    override fun invoke(it: SubscribeIds) {
        viewModel.subscribeIds = it.ids.toSet()
    }
}
