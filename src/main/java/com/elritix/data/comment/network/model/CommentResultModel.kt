/*
 * Wraps the result of a comment action.
 */
package com.elritix.data.comment.network.model

import app.book.model.ApiError
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * An absent "result" becomes ApiError(0, "").
 */
@JsonClass(generateAdapter = true)
data class CommentResultModel(@Json(name = "result") val result: ApiError = ApiError(0, ""))
