/*
 * Declares the comment calls: posting, deleting, liking and two list queries. getComments returns
 * raw CommentModel lists with optional paging and chapter. getNewComments returns pages of Comment
 * with three optional Int filters.
 */
package repository

import app.book.model.ApiError
import app.book.model.BookListResult
import comment.Comment
import com.elritix.data.comment.network.model.CommentModel
import io.reactivex.Single

interface CommentRepository {
    /**
     * Every id is required, and the answer is a plain String.
     */
    fun sendComments(bookId: Int, content: String, chapterId: Int, bookmarkId: Int, commentId: Int): Single<String>

    fun deleteComment(commentId: Int): Single<ApiError>

    fun submitCommentLike(commentId: Int, isLike: Boolean): Single<ApiError>

    fun getComments(bookId: Int, pageSize: Int?, page: Int?, chapterId: Int?): Single<List<CommentModel>>

    fun getNewComments(
        bookId: Int,
        page: Int,
        pageSize: Int,
        filterSelfSend: Int?,
        filterPopularComment: Int?,
        filterSelfReply: Int?
    ): Single<BookListResult<Comment>>
}
