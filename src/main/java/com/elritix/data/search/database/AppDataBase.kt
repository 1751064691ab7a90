/*
 * Declares the Room database that supplies the search-history DAO.
 */
package com.elritix.data.search.database

import androidx.room.RoomDatabase
import searchhistory.SearchHistoryDao

abstract class AppDataBase : RoomDatabase() {
    abstract fun searchHistoryDao(): SearchHistoryDao
}
