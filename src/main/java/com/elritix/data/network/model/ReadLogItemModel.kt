/*
 * One reading-history entry: the book and chapter reached, the position within it, the read time,
 * the cover, book update time, last chapter code and class names.
 */
package com.elritix.data.network.model

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The cover arrives twice: book_cover as a String defaulting to "", and cover as a nullable
 * ImageModel. section is a nullable Int, so a missing section stays null rather than becoming 0.
 */
@JsonClass(generateAdapter = true)
data class ReadLogItemModel(
    @Json(name = "book_id") val bookId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "chapter_id") val chapterId: Int = 0,
    @Json(name = "chapter_title") val chapterTitle: String = "",
    @Json(name = "chapter_code") val chapterCode: Int = 0,
    @Json(name = "position") val position: Int = 0,
    @Json(name = "read_time") val readTime: Long = 0L,
    @Json(name = "book_cover") val bookCover: String = "",
    @Json(name = "section") val section: Int? = null,
    @Json(name = "book_update") val bookUpdate: Long = 0L,
    @Json(name = "last_chapter_code") val lastChapterCode: Int = 0,
    @Json(name = "class_name") val className: String = "",
    @Json(name = "subclass_name") val subclassName: String = "",
    @Json(name = "cover") val cover: ImageModel? = null
)
