/*
 * Adds every received id to shieldBookIds; a null list adds nothing.
 */
package app.framework.common.ui.reader

internal class ShieldListHandler(
    private val viewModel: BookReaderViewModel,
) : (List<Int>?) -> Unit {
    override fun invoke(shieldIds: List<Int>?) {
        shieldIds?.let { viewModel.shieldBookIds.addAll(it) }
    }
}
