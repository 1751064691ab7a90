package y0

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Room's Migration under the name its subclasses use; the step is their a.
 */
abstract class a_2(startVersion: Int, endVersion: Int) : Migration(startVersion, endVersion) {
    abstract fun a(database: SupportSQLiteDatabase)

    override fun migrate(database: SupportSQLiteDatabase) = a(database)
}
