package com.elritix.domain.model

/** A chapter's text and its neighbours, as the reader shows it. */
data class ChapterDetail(
    val id: Int,
    val bookId: Int,
    val name: String,
    val content: String,
    val chargeType: Int,
    val price: Int,
    val subscribed: Boolean,
    val prevChapter: ChapterDetail?,
    val nextChapter: ChapterDetail?,
    val chapterCode: Int = 0,
)
