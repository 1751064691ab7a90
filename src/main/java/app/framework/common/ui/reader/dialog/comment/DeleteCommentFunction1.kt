/*
 * Wraps a delete response as Success, also carrying the row position and comment id given at
 * construction.
 */
package app.framework.common.ui.reader.dialog.comment

import app.book.model.ApiError
import resource.Resource
import resource.ResourceStatus

internal class DeleteCommentFunction1 (
    private val position: Int,
    private val commentId: Int
) : Function1<ApiError,  Resource<Triple<Int, Int, ApiError>>> {
    override fun invoke(it: ApiError): Resource<Triple<Int, Int, ApiError>> =
            Resource(ResourceStatus.Success, Triple(position, commentId, it))
}
