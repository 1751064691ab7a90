/*
 * Publishes the subscribed ids as a set, so duplicate ids collapse to one.
 */
package app.framework.common.ui.reader

import app.book.model.SubscribeIds

internal class SubscribeIdsHandler(
    private val viewModel: BookReaderViewModel,
) : (SubscribeIds) -> Unit {
    override fun invoke(it: SubscribeIds) {
        viewModel._subscribeIds.value = it.ids.toSet()
    }
}
