/*
 * Groups a title with DialogRecommendBannerModel banners and BookModel books; both lists decode to
 * empty when their keys are missing, so no null checks are needed.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DialogRecommendModel(
    @Json(name = "title") val title: String = "",
    @Json(name = "banners") val banners: List<DialogRecommendBannerModel> = emptyList(),
    @Json(name = "books") val books: List<BookModel> = emptyList()
)
