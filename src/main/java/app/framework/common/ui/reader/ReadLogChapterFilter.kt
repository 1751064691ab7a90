package app.framework.common.ui.reader

import app.book.model.ReadLog

internal class ReadLogChapterFilter(
    private val chapterId: Int,
) : Function1<ReadLog, Boolean> {
    /**
     * Keeps logs for other chapters and drops those for this chapter.
     */
    override fun invoke(it: ReadLog): Boolean = it.chapterId != chapterId
}
