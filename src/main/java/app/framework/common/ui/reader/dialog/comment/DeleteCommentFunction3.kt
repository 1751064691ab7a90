/*
 * Forwards each delete result, with its position and comment id, to the view model's
 * statusSubject.
 */
package app.framework.common.ui.reader.dialog.comment

import app.book.model.ApiError
import resource.Resource

internal class DeleteCommentFunction3 (
    private val viewModel: CommentsViewModel
) : Function1<Resource<Triple<Int, Int, ApiError>>, Unit> {
    override fun invoke(it: Resource<Triple<Int, Int, ApiError>>) {
        viewModel.statusSubject.onNext(it)
    }
}
