/*
 * Holds the book names found under the key list, empty when the key is absent; its adapter is
 * declared in a separate class.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.Json

data class PlaceholderListModel(@Json(name = "list") val bookNames: List<BookNameModel> = emptyList())
