/*
 * Counts chapters whose type equals 1 into catalogItemSize; types 1, 0 and 1 give 2.
 */
package app.framework.common.ui.reader

import app.book.model.BookChapter

internal class CatalogChapterCounter(
    private val viewModel: BookReaderViewModel,
) : (List<BookChapter>) -> Unit {
    override fun invoke(chapters: List<BookChapter>) {
        viewModel.catalogItemSize = chapters.count { it.type == 1 }
    }
}
