/*
 * Replaces the view model's set of cached chapter ids with the received set.
 */
package app.framework.common.ui.reader

internal class CachedChapterIdsHandler(
    private val viewModel: BookReaderViewModel,
) : (Set<String>) -> Unit {
    override fun invoke(ids: Set<String>) {
        viewModel.cachedChapterIds = ids
    }
}
