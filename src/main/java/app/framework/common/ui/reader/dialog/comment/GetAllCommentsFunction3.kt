/*
 * Publishes each comment result, then stores its cursor in viewModel.page for the next status
 * check.
 */
package app.framework.common.ui.reader.dialog.comment

import comment.Comment
import app.book.model.BookListResult
import resource.Resource

internal class GetAllCommentsFunction3 (
    private val viewModel: CommentsViewModel
) : Function1<Resource<BookListResult<Comment>>, Unit> {
    override fun invoke(it: Resource<BookListResult<Comment>>) {
        viewModel.commentsSubject.onNext(it)
        // A null or non-numeric cursor sets page to 0.
        if (it.data != null) viewModel.page = it.data?.cursor?.toIntOrNull() ?: 0
    }
}
