/*
 * Checks the search history DAO on an in-memory Room database. Inserting a row whose bookId is
 * already stored replaces that row, queryHistory returns keywords newest first up to its limit,
 * and deleteByKeyword removes the matching row.
 */
package com.elritix.data.search.database

import androidx.room.Room
import entity.SearchHistoryTable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {
    @Test
    fun aBookKeepsOneRowAndHistoryComesNewestFirstWithinTheLimit() {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDataBase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.searchHistoryDao()
        dao.insert(SearchHistoryTable("dragon", bookId = 1))
        dao.insert(SearchHistoryTable("queen", bookId = 2))
        // This uses the same bookId 1 as "dragon", so that row is replaced: "dragon" is gone and
        // "dragon king" is the newest entry.
        dao.insert(SearchHistoryTable("dragon king", bookId = 1))
        assertEquals(listOf("dragon king", "queen"), dao.queryHistory(5).blockingFirst())
        // A limit of 1 keeps only the newest keyword.
        assertEquals(listOf("dragon king"), dao.queryHistory(1).blockingFirst())
        dao.deleteByKeyword("queen")
        assertEquals(listOf("dragon king"), dao.queryHistory(5).blockingFirst())
        db.close()
    }
}
