/*
 * Book-like record held by SearchHotBook, reusing a subset of Book's fields with bookScore in
 * place of score.
 */
package app.bookstore.model

import app.book.model.Image

/**
 * cover is the only nullable field and nothing has a default, so all sixteen values must be
 * supplied.
 */
data class SearchBook(
    val id: Int,
    val sectionId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val tags: String,
    val intro: String,
    val bookTag      :String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val cover: Image?,
    val bookScore: Float,
    val totalPv: String,
    val vipBookLabel: Int
){
}
