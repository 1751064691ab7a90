/*
 * One comment as the server sends it, with its author, its counts and its is_like flag.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field has a default, so a partial object still decodes: missing numbers become 0, strings
 * become empty and liked becomes false.
 */
@JsonClass(generateAdapter = true)
data class CommentModel(
    @Json(name = "comment_id") val id: Int = 0,
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "user_id") val userId: Int = 0,
    @Json(name = "user_nick") val userNick: String = "",
    @Json(name = "user_avatar") val userAvatar: String = "",
    @Json(name = "comment_content") val content: String = "",
    @Json(name = "like_count") val likeCount: Int = 0,
    @Json(name = "is_like") val liked: Boolean = false,
    @Json(name = "reply_count") val replyCount: Int = 0,
    @Json(name = "create_time") val createTime: Long = 0L
)
