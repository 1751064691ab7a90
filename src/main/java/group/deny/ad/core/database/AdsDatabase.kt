package group.deny.ad.core.database

import androidx.room.RoomDatabase

/** The ads module's own database: ad slot configs and page views. */
abstract class AdsDatabase : RoomDatabase() {
    abstract fun adsDao(): AdsDao
}
