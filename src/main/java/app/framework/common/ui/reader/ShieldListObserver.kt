/*
 * Adds to shieldBookIds only the ids also present in rootShieldBookIds; ids 1, 2 and 3, with the
 * root set holding 2, add just 2.
 */
package app.framework.common.ui.reader

internal class ShieldListObserver(
    private val viewModel: BookReaderViewModel,
) : (List<Int>?) -> Unit {
    override fun invoke(ids: List<Int>?) {
        if (ids != null) {
            val blocked = ids.filter { viewModel.rootShieldBookIds.contains(it) }
            if (blocked.isNotEmpty()) {
                viewModel.shieldBookIds.addAll(blocked)
            }
        }
    }
}
