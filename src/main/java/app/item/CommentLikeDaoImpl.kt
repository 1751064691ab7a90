/*
 * Keeps each comment's like flag in the comment_like table by comment id, written and read back as
 * an Item through the ItemProvider calls.
 */
package app.item

import androidx.room.RoomDatabase
import fb.Item

class CommentLikeDaoImpl(private val db: RoomDatabase) : ItemProvider {
    override fun addItem(item: Item) = db.runInTransaction(Runnable {
        // INSERT OR REPLACE keeps one row per id, so a second write overwrites the first.
        db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO comment_like (id, `like`) VALUES (?, ?)", arrayOf<Any>(item.id, item.like)
        )
    })

    /**
     * A comment with no stored row is not liked.
     */
    override fun getItem(compareid: Int): Item =
        db.query("SELECT `like` FROM comment_like WHERE id = ?", arrayOf<Any?>(compareid)).use {
            Item(compareid, it.moveToFirst() && it.getInt(0) != 0)
        }
}
