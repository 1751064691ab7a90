/*
 * Test of the comment-like table in an in-memory AppDatabase. Adding an item for an id already
 * stored replaces it, and an id never stored reads back as Item(8, false) instead of null.
 */
package com.elritix.data.comment.database

import androidx.room.Room
import fb.Item
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CommentLikeTest {
    @Test
    fun aLikeIsStoredReplacedAndReadBack() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.commentLikeDao
        dao.addItem(Item(7, true))
        assertEquals(Item(7, true), dao.getItem(7))
        dao.addItem(Item(7, false))
        assertEquals(Item(7, false), dao.getItem(7))
        assertEquals(Item(8, false), dao.getItem(8))
        db.close()
    }
}
