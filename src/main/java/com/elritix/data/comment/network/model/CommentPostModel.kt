/*
 * The body sent when posting a comment.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * No field has a default, so decoding fails unless all five keys are present; encoding always
 * writes all five.
 */
@JsonClass(generateAdapter = true)
data class CommentPostModel(
    @Json(name = "book_id") val bookId: Int,
    @Json(name = "comment_content") val content: String,
    @Json(name = "bookmark_id") val bookmarkId: Int,
    @Json(name = "chapter_id") val chapterId: Int,
    @Json(name = "comment_id") val commentId: Int
)
