/*
 * One page of comments with the server's total.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent list decodes as empty and an absent total as 0.
 */
@JsonClass(generateAdapter = true)
data class CommentPageModel(
    @Json(name = "list") val list: List<CommentModel> = emptyList(),
    @Json(name = "total") val total: Int = 0
)
