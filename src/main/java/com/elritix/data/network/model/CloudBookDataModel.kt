package com.elritix.data.network.model

import cloud.CloudBookModel
import com.squareup.moshi.Json

/** The shelf the server keeps for the user, as the last sync sent it. */
data class CloudBookDataModel(
    @Json(name = "list") val list: List<CloudBookModel> = emptyList()
)
