package com.elritix.data.database

import app.book.BookEntity
import app.book.BookShelfEntity
import app.book.SubscribeIdsEntity
import com.elritix.data.network.model.CloudBookDataModel
import mappers.ShelfMapper

/**
 * The local data source: the database with the shelf, library and subscription steps that span
 * several of its DAOs. The shelf tasks of this package run against it.
 */
class DatabaseProvider(val databaseHolder: DatabaseHolder) {
    private val database get() = databaseHolder.database

    /** Books go to the shelf's top level, which has no folder name. */
    fun getDefaultFolderName(userId: Int) = ""

    /** Marks the books as favourites of the user and puts each on the shelf. */
    fun addToBookShelf(userId: Int, bookId: Int) =
        database.runInTransaction(AddBookIdsTask(this, userId, listOf(bookId)))

    fun addShelfItem(userId: Int, bookId: Int, top: Int) =
        addBook(database.bookDao().getBook(bookId) ?: BookEntity(bookId = bookId), userId, getDefaultFolderName(userId), top)

    /** A book already on the shelf keeps its place; a new one comes first. */
    fun addBook(book: BookEntity, userId: Int, folderName: String, top: Int = 0) {
        val dao = database.bookShelfDao()
        if (dao.findByBookId(userId, book.bookId.toString()) != null) return
        dao.insert(
            BookShelfEntity(
                userId = userId,
                sectionId = book.sectionId,
                bookStatus = book.status,
                bookUpdate = book.bookUpdate,
                bookChapters = book.chapterCount,
                lastChapterId = book.lastChapterId,
                lastChapterTitle = book.lastChapterTitle,
                bookId = book.bookId,
                bookName = book.name,
                subClassName = book.subcategory,
                cover = book.cover,
                tId = book.bookId.toString(),
                folderName = folderName,
                orderFile = dao.getMaxOrderFile(userId) + 1,
                order = dao.getMaxOrder(userId) + 1,
                top = top,
                createTime = System.currentTimeMillis() / 1000
            )
        )
    }

    /** The local shelf takes the cloud's: what it no longer holds leaves, changed books are updated, new ones join. */
    fun saveCloudBookShelf(userId: Int, folderName: String, model: CloudBookDataModel) =
        UpdateBookShelfInfoLambda(this, userId, ShelfMapper.toShelf(model.list))(emptyList())

    fun updateBookState(userId: Int, bookId: Int, state: Int) =
        database.bookShelfDao().updateBookState(userId, bookId, state)

    fun deleteShelf(userId: Int) = database.bookShelfDao().clear(userId)

    fun observeUserId() = database.userDao().observe().map { it.firstOrNull()?.uid ?: 0 }

    fun getBook(bookId: Int) = database.bookDao().getBook(bookId)

    fun updateDownloadInfo(bookId: Int, userId: Int, downloadState: Int, downloadingChapterNum: Int, chapterId: Int) =
        database.downloadDao().updateDownloadInfo(bookId, userId, downloadState, downloadingChapterNum, chapterId)

    /** The bought chapters of a book replace those stored before. */
    fun saveSubscriptionChapterIds(chapterIds: List<Int>, userId: Int, bookId: Int) = database.runInTransaction {
        database.subscribeIdsDao().delete(bookId, userId)
        markChaptersSubscribed(bookId, chapterIds.toIntArray(), userId)
    }

    fun markChaptersSubscribed(bookId: Int, chapterIds: IntArray, userId: Int) = database.runInTransaction {
        chapterIds.forEach { database.subscribeIdsDao().insert(SubscribeIdsEntity(bookId, it, userId, false)) }
    }
}
