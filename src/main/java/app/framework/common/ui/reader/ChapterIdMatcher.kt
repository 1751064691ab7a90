/*
 * Matches a chapter whose chapterId equals the id given at construction.
 */
package app.framework.common.ui.reader

import app.book.model.BookChapter

internal class ChapterIdMatcher(
    private val chapterId: Int,
) : Function1<BookChapter, Boolean> {
    override fun invoke(c: BookChapter): Boolean = c.chapterId == chapterId
}
