/*
 * Holds the two comment lists of one response.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both lists stay null, not empty, when their key ("jx_list" or "zx_list") is absent.
 */
@JsonClass(generateAdapter = true)
data class CommentListModel(
    @Json(name = "jx_list") val recommendComment: List<CommentModel>? = null,
    @Json(name = "zx_list") val itemList: List<CommentModel>? = null
)
