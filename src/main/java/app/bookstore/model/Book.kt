/*
 * Immutable book record covering catalogue, chapter, update, count and rating fields; data class
 * equality compares all thirty-four properties.
 */
package app.bookstore.model

import app.book.model.Image

/**
 * Only bookUpdateState has a default, and it sits before score, so callers that omit it must pass
 * the later arguments by name; cover and authorHomeLink are the only nullable fields.
 */
data class Book(
    val id: Int,
    val sectionId: Int,
    val userId: Int,
    val name: String,
    val authorName: String,
    val label: String,
    val intro: String,
    val shortIntro: String,
    val tags: String,
    val updateTime: Long,
    val chapterCount: Int,
    val lastChapterId: Int,
    val lastChapterTitle: String,
    val wordCount: Int,
    val status: Int,
    val className: String,
    val subclassName: String,
    val wholeSubscribe: Boolean,
    val voteNumber: Int,
    val readNumber: Int,
    val badgeText: String,
    val evaluation: String,
    val cover: Image?,
    val latestChapterUpdate: Long,
    val bookUpdateState: Boolean = false,//书籍更新状态，true:有新章节;false:无新章节
    val score: Float,
    val bookTag: String,
    val createTime: Long,
    val copyright: String,
    val isOriginal: Int,
    val ageClass: String,
    val authorHomeLink: String?,
    val totalPv: String,
    val vipBookLabel: Int
)
