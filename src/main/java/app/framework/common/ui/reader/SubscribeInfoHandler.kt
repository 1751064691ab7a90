/*
 * Stores the received chapter subscribe info in _subscribeInfo by assigning its value directly.
 */
package app.framework.common.ui.reader

import app.book.model.ChapterSubscribeInfo

internal class SubscribeInfoHandler(
    private val viewModel: BookReaderViewModel,
) : (ChapterSubscribeInfo) -> Unit {
    override fun invoke(it: ChapterSubscribeInfo) {
        viewModel._subscribeInfo.value = it
    }
}
