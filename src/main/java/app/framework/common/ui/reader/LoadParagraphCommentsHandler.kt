/*
 * Publishes a toMap copy of the paragraph comment counts, detached from the caller's map.
 */
package app.framework.common.ui.reader

internal class LoadParagraphCommentsHandler(
    private val viewModel: BookReaderViewModel,
    private val chapterId: Int,
) : (Map<String, Int>) -> Unit {
    override fun invoke(counts: Map<String, Int>) {
        viewModel._paragraphCommentCounts.value = counts.toMap()
    }
}
