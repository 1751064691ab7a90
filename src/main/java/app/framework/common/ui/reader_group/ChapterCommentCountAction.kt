package app.framework.common.ui.reader_group

import app.framework.common.ui.reader.BookReaderViewModel
import io.reactivex.functions.Action

/** Publishes a chapter's paragraph comment counts once they are stored. */
class ChapterCommentCountAction(private val viewModel: BookReaderViewModel, private val chapterId: Int) : Action {
    override fun run() {
        viewModel._paragraphCommentCounts.postValue(viewModel.commentCounts[chapterId].orEmpty().toMap())
    }
}
