/*
 * Writes each cloud read-log item into the user's library. Books with no row get a new
 * non-favorite row, existing rows get their reading progress overwritten, and every item's bookId
 * is added to rest in both cases.
 */
package com.elritix.data.database

import app.book.BookLibraryEntity
import app.book.ReadLogItemEntity
import kotlin.math.max

/**
 * 同步云端阅读记录中的书籍
 *
 * @property cloudReaLog 云端阅读记录
 * @property rest 保存已同步的书
 */
class SyncReadLogTask(
    val owner: DatabaseProvider,
    val cloudReaLog: List<ReadLogItemEntity>,
    val userId: Int,
    val rest: MutableSet<Int>
) : Runnable {
    override fun run() {
        owner.databaseHolder.database.apply {
            val libraryDao = libraryDao()
            cloudReaLog.forEachIndexed { _, t ->
                val book = libraryDao.find(userId, t.bookId)
                if (book == null) {
                    libraryDao.save(
                        BookLibraryEntity(
                            bookId = t.bookId,
                            chapterId = t.chapterId,
                            chapterTitle = t.chapterTitle,
                            indexPosition = max(t.position - 1, 0),
                            readTime = t.readTime,
                            favorite = false,
                            uid = userId
                        )
                    )
                    rest.add(t.bookId)
                } else {
                    // An existing row keeps its favorite flag and favTime. Only the chapter,
                    // position, readTime and uid change.
                    book.chapterId = t.chapterId
                    book.chapterTitle = t.chapterTitle
                    book.indexPosition = max(t.position - 1, 0)
                    // readTime is overwritten even if the cloud value is older than the local one.
                    book.readTime = t.readTime
                    book.uid = userId
                    libraryDao.save(book)
                    rest.add(t.bookId)
                }
            }
        }
    }
}
