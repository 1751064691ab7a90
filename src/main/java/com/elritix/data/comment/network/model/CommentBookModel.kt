/*
 * Moshi-read description of the book a comment belongs to, keyed by the server's snake_case names.
 */
package com.elritix.data.comment.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Any key missing from the JSON leaves its default: 0, an empty string, or a null cover.
 */
@JsonClass(generateAdapter = true)
data class CommentBookModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_status") val bookStatus: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "book_words") val bookWords: Int = 0,
    @Json(name = "book_cover") val cover: ImageModel? = null
)
