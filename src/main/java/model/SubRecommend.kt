package model

import app.book.model.BookRecommend

/** A channel's recommendation page: its id, title and sections. */
data class SubRecommend(
    val id: Int,
    val name: String,
    val data: List<BookRecommend>
)
