/*
 * Builds one ads database per holder, in a file named ads.db.
 */
package group.deny.ad.core.database

import android.content.Context
import androidx.room.Room

class AdsDatabaseHolder(context: Context) {
    /**
     * A version change without a migration drops all stored rows.
     */
    val database: AdsDatabase =
        Room.databaseBuilder(context, AdsDatabase::class.java, "ads.db").fallbackToDestructiveMigration().build()
}
