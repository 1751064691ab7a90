/*
 * Declares the comment endpoints as a Retrofit interface, each call returning an RxJava Single of
 * the parsed reply. Saving posts the comment as a request body, deleting and liking post form
 * fields, and the two list calls pass everything as query parameters.
 */
package api

import com.elritix.data.comment.network.model.CommentPageModel
import com.elritix.data.comment.network.model.CommentPostModel
import com.elritix.data.comment.network.model.CommentResultModel
import com.elritix.data.comment.network.model.PostCommentResultModel
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The comment service. */
interface CommentService {
    @POST("v1/comment.save")
    fun postComment(@Body comment: CommentPostModel): Single<PostCommentResultModel>

    @FormUrlEncoded
    @POST("v1/comment.delete")
    fun deleteComment(@Field("comment_id") commentId: Int): Single<CommentResultModel>

    @FormUrlEncoded
    @POST("v1/comment.like")
    fun likeComment(@Field("comment_id") commentId: Int, @Field("type") type: String): Single<CommentResultModel>

    /**
     * The nullable query parameters are left out of the URL when null; indexOfParagraph defaults
     * to null, so callers that skip it send no index_of_paragraph.
     */
    @GET("v1/comment.list")
    fun getComments(
        @Query("book_id") bookId: Int,
        @Query("chapter_id") chapterId: Int?,
        @Query("comment_target") target: Int,
        @Query("comment_type") type: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int?,
        @Query("is_html") isHtml: Int,
        @Query("index_of_paragraph") indexOfParagraph: Int? = null
    ): Single<CommentPageModel>

    /**
     * Unlike getComments, page here is required, and the three filter flags are nullable, so each
     * is sent only when set.
     */
    @GET("v1/comment.list_new")
    fun getNewComments(
        @Query("book_id") bookId: Int,
        @Query("filter_self_send") filterSelfSend: Int?,
        @Query("comment_target") target: Int,
        @Query("page") page: Int,
        @Query("reply_limit") replyLimit: Int,
        @Query("filter_popular_comment") filterPopularComment: Int?,
        @Query("filter_self_reply") filterSelfReply: Int?,
        @Query("is_html") isHtml: Int,
        @Query("limit") limit: Int,
        @Query("comment_type") type: Int
    ): Single<CommentPageModel>
}
