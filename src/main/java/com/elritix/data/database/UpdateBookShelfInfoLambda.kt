/*
 * Reconciles the local shelf with the list couldShelf, given at construction, in one transaction
 * and reports whether any local rows were missing from that list. invoke ignores its argument. It
 * collects the getAll rows whose bookId is absent from couldShelf, reads the user's shelf count
 * and order maxima into FloatRef holders, and passes all of them to updateBookShelfStep. When the
 * count is at most 100, that step deletes books and folders absent from couldShelf, renumbers the
 * missing rows after the maxima, and then inserts or rewrites an entry for each couldShelf item.
 * The shared FloatRef counters make every order assigned in later phases continue from the last
 * value used.
 */
package com.elritix.data.database

import app.book.BookShelfEntity
import kotlin.jvm.internal.Ref

class UpdateBookShelfInfoLambda(
    private val localProvider: DatabaseProvider,
    private val userId: Int,
    private val couldShelf: List<BookShelfEntity>
) : (List<BookShelfEntity>) -> Boolean {
    override fun invoke(entities: List<BookShelfEntity>): Boolean {
        localProvider.databaseHolder.database.apply {
            var needMigrateBook =
                bookShelfDao().getAll().filterNot { bookShelf ->
                    couldShelf.any { it.bookId == bookShelf.bookId }
                }

            // A null count becomes 0, which is within the 100 limit, so the step still runs.
            val shelfCount = bookShelfDao().getShelfCount(userId) ?: 0
            // Boxed counters let the step increment them in place and carry the values from one
            // phase to the next.
            val maxOrderFile = Ref.FloatRef().also {
                it.element = bookShelfDao().getMaxOrderFile(userId)
            }
            val maxOrder = Ref.FloatRef().also {
                it.element = bookShelfDao().getMaxOrder(userId)
            }

            // Room commits all deletes, renumbering and inserts of the step together, or rolls
            // them all back if it throws.
            runInTransaction { updateBookShelfStep(
                shelfCount,
                localProvider,
                userId,
                needMigrateBook,
                couldShelf,
                maxOrder,
                maxOrderFile
            ) }

            // Returns true whenever getAll had rows missing from couldShelf, even if the step
            // skipped its work because the count was above 100.
            return needMigrateBook.isNotEmpty()
        }
    }

    companion object {
        /**
         * Expects maxOrder and maxOrderFile to hold the user's current maxima on entry, and leaves
         * them at the last values it assigned.
         */
        fun updateBookShelfStep(
            shelfCount: Int,
            localProvider: DatabaseProvider,
            userId: Int,
            needMigrateBook: List<BookShelfEntity>,
            couldShelf: List<BookShelfEntity>,
            maxOrder: Ref.FloatRef,
            maxOrderFile: Ref.FloatRef
        ) {
            // delete
            if (shelfCount <= 100) {

                localProvider.databaseHolder.database.apply {
                    bookShelfDao().apply {
                        // This list holds books (bookId > 0) and folders (bookId 0); rows with a
                        // negative bookId match no branch and are left alone.
                        getBookShelfEntities(userId).forEach { book ->
                            when {
                                book.bookId > 0 -> {
                                    if (couldShelf.none { item -> item.bookId == book.bookId }) {
                                        deleteBook(userId, book.bookId)
                                    }
                                }
                                book.bookId == 0 -> {
                                    // Folders are compared by name with the tId of couldShelf
                                    // items, which is the value a new folder takes as its name
                                    // below. Unnamed folders, and folders whose top is 2 or more,
                                    // are never deleted here.
                                    if (book.folderName.isNotEmpty() && book.top < 2) {
                                        if (couldShelf.none { item ->
                                                item.tId == book.folderName
                                            }) {
                                            deleteFolder(userId, book.folderName)
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // migrate
                    if (needMigrateBook.isNotEmpty()) {
                        // Missing rows are numbered after the maxima: with maxOrder 12 and two
                        // rows they get order 13 and 14, and orderFile advances the same way.
                        for (book in needMigrateBook) {
                            maxOrder.element++
                            maxOrderFile.element++
                            bookShelfDao().apply {
                                updateOrder(
                                    userId,
                                    maxOrder.element,
                                    maxOrderFile.element,
                                    book.bookId
                                )
                            }
                        }
                    }

                    bookShelfDao().apply {
                        finalizeOrder(userId)
                        flush()
                    }

                    bookShelfDao().apply {
                        // Lists of two or more items are handled in reverse. Because new entries
                        // take ++maxOrder, new items A, B and C with maxOrder 5 are processed as
                        // C, B, A and get orders 6, 7 and 8.
                        val f = if (couldShelf.size <= 1) {
                            couldShelf.toList()
                        } else {
                            couldShelf.toList().reversed()
                        }
                        f.forEach { shelf ->
                            when {
                                shelf.bookId > 0 -> {
                                    // The stored row is looked up by the bookId in text form.
                                    val book = findByBookId(userId, shelf.bookId.toString())
                                    if (book != null) {
                                        // && binds tighter than ||, so this is true when the
                                        // remote entry is newer and has a different last chapter,
                                        // when the local row is already flagged, or when the
                                        // remote entry has more chapters (local 120 against remote
                                        // 121 gives true).
                                        val needUpdate =
                                            shelf.bookUpdate > book.bookUpdate && shelf.lastChapterId != book.lastChapterId ||
                                                    book.bookUpdateState ||
                                                    book.bookChapters < shelf.bookChapters

                                        // True only when every listed field matches; bookStatus,
                                        // sectionId, tId and createTime are not compared.
                                        val couldNotUpdate =
                                            book.isGive == shelf.isGive
                                                    && book.bookName == shelf.bookName
                                                    && book.lastChapterTitle == shelf.lastChapterTitle
                                                    && book.lastChapterId == shelf.lastChapterId
                                                    && book.bookUpdate == shelf.bookUpdate
                                                    && book.cover == shelf.cover
                                                    && book.top == shelf.top
                                                    && book.order == shelf.order
                                                    && book.orderFile == shelf.orderFile
                                                    && book.folderName == shelf.folderName
                                                    && book.badgeColor == shelf.badgeColor
                                                    && book.badgeColor == shelf.badgeColor
                                                    && book.badgeText == shelf.badgeText
                                                    && book.bookChapters == shelf.bookChapters

                                        // On any difference, the old row is deleted and the loaded
                                        // object is overwritten with the remote values before it
                                        // is inserted again below; createTime and sectionId keep
                                        // their local values.
                                        if (!couldNotUpdate) {
                                            deleteBook(userId, book.bookId)
                                            book.tId = shelf.tId
                                            book.bookId = shelf.bookId
                                            book.order = shelf.order
                                            book.folderName = shelf.folderName
                                            book.orderFile = shelf.orderFile
                                            book.lastChapterId = shelf.lastChapterId
                                            book.lastChapterTitle = shelf.lastChapterTitle
                                            book.bookUpdate = shelf.bookUpdate
                                            book.top = shelf.top
                                            book.bookName = shelf.bookName
                                            book.cover = shelf.cover
                                            book.userId = userId
                                            book.isGive = shelf.isGive
                                            book.badgeText = shelf.badgeText
                                            book.badgeColor = shelf.badgeColor
                                            book.bookChapters = shelf.bookChapters
                                            book.bookStatus = shelf.bookStatus
                                        }

                                        // A book that needs an update also loses its stored
                                        // BookEntity row, looked up in bookDao by the same id.
                                        if (needUpdate) {
                                            val bookEntity = bookDao().getBook(shelf.bookId)
                                            if (bookEntity != null) {
                                                bookDao().deleteBook(bookEntity.bookId)
                                            }
                                        }

                                        // Once the flag is set it stays true on later passes,
                                        // because needUpdate includes book.bookUpdateState.
                                        book.bookUpdateState = needUpdate
                                        insert(book)
                                    } else {
                                        // A book with no local row is inserted with tId set to its
                                        // bookId in text form, the default folder when its
                                        // folderName is empty, orders after the current maxima,
                                        // and the current Unix time in seconds as createTime.
                                        insert(
                                            BookShelfEntity(
                                                userId = userId,
                                                sectionId = shelf.sectionId,
                                                bookStatus = shelf.bookStatus,
                                                bookUpdate = shelf.bookUpdate,
                                                bookChapters = shelf.bookChapters,
                                                lastChapterId = shelf.lastChapterId,
                                                lastChapterTitle = shelf.lastChapterTitle,
                                                isGive = shelf.isGive,
                                                bookId = shelf.bookId,
                                                bookName = shelf.bookName,
                                                cover = shelf.cover,
                                                badgeText = shelf.badgeText,
                                                badgeColor = shelf.badgeColor,
                                                tId = shelf.bookId.toString(),
                                                folderName = shelf.folderName.ifEmpty {
                                                    localProvider.getDefaultFolderName(
                                                        userId
                                                    )
                                                },
                                                order = ++maxOrder.element,
                                                orderFile = ++maxOrderFile.element,
                                                top = shelf.top,
                                                createTime = System.currentTimeMillis() / 1000
                                            )
                                        )
                                    }

                                }
                                else -> {
                                    // Items with a bookId of 0 or below are treated as folders and
                                    // looked up by tId.
                                    val folder =
                                        findByTId(userId, shelf.tId)
                                    if (folder != null) {
                                        // An existing folder takes only the remote order and top;
                                        // its other fields stay as stored.
                                        folder.order = shelf.order
                                        folder.top = shelf.top
                                        insert(folder)
                                    } else {
                                        // A new folder uses its tId as its name and advances only
                                        // maxOrder; orderFile is not set here.
                                        insert(
                                            BookShelfEntity(
                                                userId = userId,
                                                tId = shelf.tId,
                                                folderName = shelf.tId,
                                                order = ++maxOrder.element,
                                                top = shelf.top,
                                                createTime = System.currentTimeMillis() / 1000
                                            )
                                        )

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
