/*
 * Exposes comment actions (posting, deleting, liking and paging comments) as RxJava Singles, each
 * built on a CommentService that provider.remote.serviceLocator creates anew for every call. A
 * request goes either through network(), or through subscribeOn(Schedulers.io()) plus
 * SingleErrorResolver. A final map then reduces the response to what callers get: a comment id, a
 * result flag, a raw list or a BookListResult of Comment. The class keeps no state of its own
 * beyond provider.
 */
package com.elritix.data.comment

import api.CommentService
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.common.transform.network
import com.elritix.data.comment.network.model.CommentModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Single
import repository.CommentRepository
import io.reactivex.schedulers.Schedulers
import comment.CommentStore
import comment.Comment
import app.book.model.BookListResult

class CommentDataRepository(val provider: CommentStore) : CommentRepository {

    /**
     * Emits only the commentId String of the server's reply, not the whole PostCommentResultModel.
     */
    override fun sendComments(
        bookId: Int,
        content: String,
        chapterId: Int,
        bookmarkId: Int,
        commentId: Int
    ) = (
        provider.remote.serviceLocator.createService(CommentService::class.java)
            .postComment(CommentPostModel(bookId, content, bookmarkId, chapterId, commentId))
    ).network()
        .map(PostCommentResultModel::commentId)

    override fun deleteComment(commentId: Int) = provider.remote.serviceLocator.createService(CommentService::class.java)
        .deleteComment(commentId)
        .subscribeOn(Schedulers.io())
        .compose(SingleErrorResolver())
        .map { it.result }

    /**
     * isLike true sends "give" and false sends "cancel"; voteComment below reaches the same
     * request.
     */
    override fun submitCommentLike(commentId: Int, isLike: Boolean) = provider.remote.serviceLocator.createService(CommentService::class.java)
        .likeComment(commentId, if (isLike) "give" else "cancel")
        .subscribeOn(Schedulers.io())
        .compose(SingleErrorResolver())
        .map { it.result }

    /**
     * A null pageSize becomes 15, while a null page or chapterId is passed on unchanged; the
     * Single emits the model's list as it is, without converting it to Comment.
     */
    override fun getComments(
        bookId: Int,
        pageSize: Int?,
        page: Int?,
        chapterId: Int?
    ) = (
        provider.remote.serviceLocator.createService(CommentService::class.java)
            .getComments(bookId, chapterId, 2, 0, pageSize ?: 15, page, 1)
    ).network()
        .map { it.list }
        .map { comments -> comments }
        .subscribeOn(Schedulers.io())

    override fun getNewComments(
        bookId: Int,
        page: Int,
        pageSize: Int,
        filterSelfSend: Int?,
        filterPopularComment: Int?,
        filterSelfReply: Int?
    ): Single<BookListResult<Comment>> {
        // Converts each model with toComment and leaves the next-page offset of the BookListResult
        // null, unlike the overload below, which derives it from page (page 3 with items gives 4).
        return (
            provider.remote.serviceLocator.createService(CommentService::class.java)
                .getNewComments(
                    bookId,
                    filterSelfSend,
                    2,
                    page,
                    15,
                    filterPopularComment,
                    filterSelfReply,
                    1,
                    pageSize,
                    0
                )
        ).network()
            .map { page -> BookListResult(page.list.map { it.toComment() }, page.total, null) }
    }

    /** One page of a chapter's comments, or of one paragraph's; an empty page's offset is -1, the end of the list. */
    fun getNewComments(bookId: Int, page: Int, listType: Int, type: Int, chapterId: Int, indexOfParagraph: Int): Single<BookListResult<Comment>> =
        provider.remote.serviceLocator.createService(CommentService::class.java)
            .getComments(bookId, chapterId, listType, type, 15, page, 1, indexOfParagraph).network()
            .map { result -> BookListResult(result.list.map { it.toComment() }, result.total, if (result.list.isEmpty()) -1 else page + 1) }

    /**
     * A second name for submitCommentLike, with the same request and result.
     */
    fun voteComment(commentId: Int, like: Boolean) = submitCommentLike(commentId, like)

    /**
     * liked becomes 1 when true and 0 when false; every other field passes through in constructor
     * order.
     */
    private fun CommentModel.toComment() = Comment(
        id, bookId, chapterId, userId, userNick, userAvatar, content, likeCount, if (liked) 1 else 0, replyCount, createTime
    )
}
