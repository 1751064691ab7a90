/*
 * Stores the unlock flag on the view model and posts the same value to _autoSubscribe.
 */
package app.framework.common.ui.reader

internal class AutoSubscribeCallback(
    private val viewModel: BookReaderViewModel,
) : (Boolean) -> Unit {
    override fun invoke(canUnlock: Boolean) {
        viewModel.canUnlock = canUnlock
        viewModel._autoSubscribe.postValue(canUnlock)
    }
}
