/*
 * Decodes an author, a list of their books, a books_total count and an app_link string; a missing
 * key falls back to an empty default, and nothing here ties booksTotal to books.size.
 */
package com.elritix.data.search.network.model

import com.elritix.data.network.model.BookModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SameAuthorBooksModel(
    @Json(name = "author") val author: AuthorModel = AuthorModel(),
    @Json(name = "books") val books: List<BookModel> = emptyList(),
    @Json(name = "books_total") val booksTotal: Int = 0,
    @Json(name = "app_link") val appLink: String = ""
)
