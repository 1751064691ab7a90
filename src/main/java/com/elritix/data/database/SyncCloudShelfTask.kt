/*
 * Merges a cloud shelf list into the local tables. Each entry is stored as a favorite library row
 * for the user, and then its cached book row, if there is one, is rewritten with the cloud's
 * changing fields. Ids that have no cached book row are added to rest, which the caller owns and
 * which is filled in place.
 */
package com.elritix.data.database

import app.book.BookLibraryEntity
import app.book.CloudShelfEntity

/**
 * 同步云端书架中的书籍
 *
 * @property cloudShelf 云端书架
 * @property rest 保存本地没有书籍信息的书
 */
class SyncCloudShelfTask(
    val owner: DatabaseProvider,
    val cloudShelf: List<CloudShelfEntity>,
    val userId: Int,
    val rest: MutableSet<Int>
) : Runnable {
    override fun run() {
        owner.databaseHolder.database.apply {
            val bookDao = bookDao()
            val libraryDao = libraryDao()
            cloudShelf.forEachIndexed { i, cloudBookInfoEntity ->
                //用户书库表
                val bookTemp = libraryDao.find(userId, cloudBookInfoEntity.bookId)
                // New library rows get a readTime of now minus the list index, so the first cloud
                // entry reads as the latest. At now = 1000, entries 0, 1 and 2 get 1000, 999 and
                // 998.
                if (bookTemp == null) {
                    libraryDao.save(
                        BookLibraryEntity(
                            bookId = cloudBookInfoEntity.bookId,
                            readTime = System.currentTimeMillis() / 1000  - i,
                            favorite = true,
                            favTime = cloudBookInfoEntity.favTime,
                            isGive = cloudBookInfoEntity.isGive,
                            badgeText = cloudBookInfoEntity.badgeText,
                            badgeColor = cloudBookInfoEntity.badgeColor,
                            uid = userId
                        )
                    )
                } else {
                    // Only isGive, favTime and the two badge fields are compared. favorite and uid
                    // are rewritten only when one of these four differs, and otherwise the row is
                    // not saved.
                    val isUpdate =
                        (bookTemp.isGive != cloudBookInfoEntity.isGive
                                || bookTemp.favTime != cloudBookInfoEntity.favTime
                                || bookTemp.badgeColor != cloudBookInfoEntity.badgeColor
                                || bookTemp.badgeText != cloudBookInfoEntity.badgeText)

                    if (isUpdate) {
                        bookTemp.isGive = cloudBookInfoEntity.isGive
                        bookTemp.favorite = true
                        bookTemp.favTime = cloudBookInfoEntity.favTime
                        bookTemp.uid = userId
                        bookTemp.badgeText = cloudBookInfoEntity.badgeText
                        bookTemp.badgeColor = cloudBookInfoEntity.badgeColor
                        libraryDao.save(bookTemp)
                    }
                }
                //书籍信息表
                val bookInfoCache = bookDao.getBook(cloudBookInfoEntity.bookId)
                // also returns the book it was given, so the ?: branch that adds to rest runs only
                // when getBook returned null.
                bookInfoCache?.also {
                    //只更新动态变化的信息 如：封面 更新时间 章节数 最新章节
                    val bookUpdate = cloudBookInfoEntity.bookUpdate
                    // The cloud counts as newer only when its bookUpdate is strictly larger and
                    // lastChapterId differs. For example, 200 against a cached 150 with the same
                    // last chapter does not count.
                    val newCloudVersion = bookUpdate > it.bookUpdate
                            && cloudBookInfoEntity.lastChapterId != it.lastChapterId//云端版本更新了

                    // A cached updateState of true stays true, because this sync can set the flag
                    // but never clears it.
                    val isUpdate = newCloudVersion || bookInfoCache.updateState

                    // copy keeps every other cached field. bookUpdateTime records when this sync
                    // ran, in seconds, not the cloud's update time.
                    bookDao.insertBook(
                        bookInfoCache.copy(
                            name = cloudBookInfoEntity.bookName,
                            chapterCount = cloudBookInfoEntity.bookChapterCounts,
                            cover = cloudBookInfoEntity.cover,
                            lastChapterId = cloudBookInfoEntity.lastChapterId,
                            lastChapterTitle = cloudBookInfoEntity.lastChapterTitle,
                            bookUpdate = bookUpdate,
                            bookUpdateTime = System.currentTimeMillis() / 1000,
                            updateState = isUpdate
                        )
                    )
                } ?: rest.add(cloudBookInfoEntity.bookId)
            }
        }
    }
}
