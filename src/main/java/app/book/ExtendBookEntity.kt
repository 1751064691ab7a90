/*
 * Pairs a Book model with the same progress fields as the library table, in a class with no
 * @Entity annotation.
 */
package app.book

import app.book.model.Book

data class ExtendBookEntity(
    val book:Book,
    val bookId: Int,
    val chapterId: Int,
    val chapterPosition: Int,
    val indexPosition: Int,
    val chapterTitle: String,
    val readTime:Long,
    val favorite:Boolean,
    val autoSubscribe:Boolean,
    val favTime:Long,

    val isGive:Int,

    val uid:Int,
    val badgeText:String,
    val badgeColor:String,
    val firstChapterId:Int
)
