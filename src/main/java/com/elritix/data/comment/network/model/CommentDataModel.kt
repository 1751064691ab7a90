/*
 * Carries the id the server returns for a newly posted comment, as a String.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CommentDataModel(
    @Json(name = "comment_id") val commentId: String
)

typealias PostCommentResultModel = CommentDataModel
