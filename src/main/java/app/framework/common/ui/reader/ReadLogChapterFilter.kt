package app.framework.common.ui.reader

import app.book.model.ReadLog

internal class ReadLogChapterFilter(
    private val chapterId: Int,
) : Function1<ReadLog, Boolean> {
    /**
     * Keeps logs for other chapters and drops those for this chapter, and the empty log (chapter 0)
     * of a book the server holds no reading for.
     */
    override fun invoke(it: ReadLog): Boolean = it.chapterId != chapterId && it.chapterId > 0
}
