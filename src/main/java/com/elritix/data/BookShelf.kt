package com.elritix.data

import app.book.ImageEntity

/** A book as the shelf lists it: the latest chapter, and when and how far the user read. */
data class BookShelf(
    val id: Int,
    val cover: ImageEntity?,
    val name: String,
    val authorName: String,
    val latestReadAt: String,
    val progress: Int,
    val chapterId: Int,
    val chapterName: String,
    val chapterUpdatedAt: Long,
    val bookShelfStatus: Boolean
)
