/*
 * Ignores the tick value and asks the view model to update its countdown.
 */
package app.framework.common.ui.reader

internal class TimerTickHandler(
    private val viewModel: BookReaderViewModel,
) : (Long) -> Unit {
    override fun invoke(p1: Long) {
        viewModel.updateCountdown()
    }
}
