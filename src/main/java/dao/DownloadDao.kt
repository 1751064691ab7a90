/*
 * Keeps per-user download records in the download table. insert writes or replaces a whole record,
 * updateDownloadInfo moves its state and chapter counters during a download, and deleteDownload
 * removes it. getDownloads lists a user's records by latest updateTime. getAll and getBook wrap
 * queries in flowable, so they emit again after any change to the table.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.book.DownloadEntity
import io.reactivex.Flowable

interface DownloadDao {
    fun insert(download: DownloadEntity)
    fun getDownloads(userId: Int): List<DownloadEntity>
    fun getAll(userId: Int): Flowable<List<DownloadEntity>>
    fun getBook(bookId: Int, userId: Int): Flowable<DownloadEntity>
    fun updateDownloadInfo(bookId: Int, userId: Int, downloadState: Int, downloadingChapterNum: Int, chapterId: Int)
    fun deleteDownload(bookId: Int, userId: Int)
}

class DownloadDaoImpl(private val db: RoomDatabase) : DownloadDao {
    /**
     * A row that conflicts on a unique constraint is replaced. The cover is split into vert and
     * horz, and both are null without a cover.
     */
    override fun insert(download: DownloadEntity) = download.run {
        db.write(
            "INSERT OR REPLACE INTO download (userId, bookId, bookName, subClassName, vert, horz, downloadState, " +
                    "downloadedChapterNum, chapterId, updateTime, downloadingChapterNum) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            userId, bookId, bookName, subClassName, cover?.vert, cover?.horz, downloadState, downloadedChapterNum,
            chapterId, updateTime, downloadingChapterNum
        )
    }

    override fun getDownloads(userId: Int) =
        db.rows("SELECT * FROM download WHERE userId = ? ORDER BY updateTime DESC", userId, read = ::download)

    /**
     * Any change to the table, even another user's, runs getDownloads again and emits a new list.
     */
    override fun getAll(userId: Int) = db.flowable("download") { getDownloads(userId) }

    /**
     * Emits nothing while the book has no row, because empty lists are filtered out. With several
     * rows only the first is passed on. A deleted record therefore stops emissions instead of
     * sending null, which RxJava does not allow.
     */
    override fun getBook(bookId: Int, userId: Int): Flowable<DownloadEntity> = db.flowable("download") {
        db.rows("SELECT * FROM download WHERE bookId = ? AND userId = ?", bookId, userId, read = ::download)
    }.filter { it.isNotEmpty() }.map { it[0] }

    /**
     * Only the state, the chapter in progress and chapterId change; downloadedChapterNum and
     * updateTime keep their values. Without a row, nothing is written.
     */
    override fun updateDownloadInfo(bookId: Int, userId: Int, downloadState: Int, downloadingChapterNum: Int, chapterId: Int) =
        db.write(
            "UPDATE download SET downloadState = ?, downloadingChapterNum = ?, chapterId = ? WHERE bookId = ? AND userId = ?",
            downloadState, downloadingChapterNum, chapterId, bookId, userId
        )

    override fun deleteDownload(bookId: Int, userId: Int) =
        db.write("DELETE FROM download WHERE bookId = ? AND userId = ?", bookId, userId)

    private fun download(c: Cursor) = DownloadEntity(
        c.int("userId"), c.int("bookId"), c.text("bookName"), c.text("subClassName"), c.cover(), c.int("downloadState"),
        c.int("downloadedChapterNum"), c.int("chapterId"), c.long("updateTime"), c.int("downloadingChapterNum")
    )
}
