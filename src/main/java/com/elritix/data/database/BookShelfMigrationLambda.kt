/*
 * Copies a list of shelf entries into a user's shelf and renumbers the remaining entries after
 * them. invoke ignores its argument. When the shelfCount given at construction is at most 100, it
 * runs a DispatchTask inside one database transaction; otherwise it writes nothing. The companion
 * step reads the user's current maximum order and orderFile and gives each inserted copy the next
 * pair of values. It then continues the same counters over every other row returned by getAll, so
 * the existing entries end up numbered after the new ones.
 */
package com.elritix.data.database

import app.book.BookShelfEntity

class BookShelfMigrationLambda(
    private val shelfCount: Int,
    private val localProvider: DatabaseProvider,
    private val userId: Int,
    private val newBookShelfList: List<BookShelfEntity>
) : (List<BookShelfEntity>) -> Unit {
    override fun invoke(p1: List<BookShelfEntity>) {
        // Above 100 entries the whole migration is skipped, and p1 is never read.
        if (shelfCount <= 100) {
            localProvider.databaseHolder.database.runInTransaction(
                DispatchTask(localProvider, userId, newBookShelfList, 0)
            )
        }
    }

    companion object {
        fun bookShelfMigrationStep(
            localProvider: DatabaseProvider,
            userId: Int,
            newBookShelfList: List<BookShelfEntity>
        ) {
            val database = localProvider.databaseHolder.database

            // Both counters start from the current maxima, so with maxOrder 7 and three new books
            // the inserts receive order 8, 9 and 10.
            var maxOrderFile: Float =
                database.bookShelfDao().getMaxOrderFile(userId)
            var maxOrder = database.bookShelfDao().getMaxOrder(userId)
            for (book in newBookShelfList) {
                maxOrder++
                val o = maxOrder
                maxOrderFile++
                val f = maxOrderFile
                database.bookShelfDao().apply {
                    insert(
                        BookShelfEntity(
                            userId = userId,
                            sectionId = book.sectionId,
                            bookStatus = book.bookStatus,
                            bookUpdate = book.bookUpdate,
                            bookChapters = book.bookChapters,
                            lastChapterId = book.lastChapterId,
                            lastChapterTitle = book.lastChapterTitle,
                            isGive = book.isGive,
                            bookId = book.bookId,
                            bookName = book.bookName,
                            subClassName = book.subClassName,
                            cover = book.cover,
                            badgeText = book.badgeText,
                            badgeColor = book.badgeColor,
                            tId = book.tId,
                            folderName = localProvider.getDefaultFolderName(userId),
                            order = o,
                            orderFile = f,
                            top = book.top,
                            createTime = book.createTime,
                            bookUpdateState = book.bookUpdateState
                        )
                    )
                }
            }
            database.bookShelfDao().apply {
                // getAll runs after the inserts, so the new copies are included but then removed
                // again by the bookId filter; a null result skips the renumbering.
                val targetList =
                    getAll()?.filterNot { bookShelf ->
                        newBookShelfList.any { bookShelf.bookId == it.bookId }
                    }
                if (!targetList.isNullOrEmpty()) {
                    for (book in targetList) {
                        // Numbering carries on from where the inserts stopped: if they reached 10,
                        // the first remaining entry gets 11.
                        maxOrder++
                        maxOrderFile++
                        updateOrder(userId, maxOrder, maxOrderFile, book.bookId)
                    }
                }
                finalizeOrder(userId)
                flush()
            }
        }
    }
}
