/*
 * Maps a page of comments to a list status. A total of 0 gives Empty; a negative cursor with no
 * items on a non-first page gives Completed; anything else gives Success with the page.
 */
package app.framework.common.ui.reader.dialog.comment

import comment.Comment
import app.book.model.BookListResult
import resource.Resource
import resource.ResourceStatus

internal class GetAllCommentsFunction1(
    private val viewModel: CommentsViewModel
) : Function1<BookListResult<Comment>, Resource<BookListResult<Comment>>> {
    override fun invoke(it: BookListResult<Comment>): Resource<BookListResult<Comment>> =
            when {
                it.total == 0 -> Resource(ResourceStatus.Empty, null)
                // A negative cursor on a later page with no items marks the end of the list.
                it.cursor?.toInt() ?: 0 < 0 -> {
                    // page is 0 only on the first request. For example, cursor "-1", page 20 and
                    // no items give Completed.
                    if (viewModel.page != 0 && it.items.isEmpty()) {
                        Resource(ResourceStatus.Completed, null)
                    } else {
                        Resource(ResourceStatus.Success, it)
                    }
                }
                else -> Resource(ResourceStatus.Success, it)
            }
}
