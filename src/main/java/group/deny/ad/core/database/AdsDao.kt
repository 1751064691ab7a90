/*
 * Reads and writes the ads tables with raw SQL through the dao helpers: per-user configs in
 * ads_config and page views in page_view. getConfigs returns one user's configs ordered by
 * adsPriority, and config maps each row back to an entity by column name.
 */
package group.deny.ad.core.database

import android.database.Cursor
import androidx.room.RoomDatabase
import dao.int
import dao.long
import dao.rows
import dao.text
import dao.write

interface AdsDao {
    fun getConfigs(userId: Int): List<AdsConfigEntity>
    fun deleteConfigs(userId: Int)
    fun insertConfig(config: AdsConfigEntity)
    fun insertConfigs(configs: List<AdsConfigEntity>)
    fun insertPageView(userId: Int, time: Long, page: String)
}

class AdsDaoImpl(private val db: RoomDatabase) : AdsDao {
    override fun getConfigs(userId: Int) =
        db.rows("SELECT * FROM ads_config WHERE userId = ? ORDER BY adsPriority", userId, read = ::config)

    override fun deleteConfigs(userId: Int) = db.write("DELETE FROM ads_config WHERE userId = ?", userId)

    /**
     * INSERT OR REPLACE with the (page, userId) primary key means a second config for the same
     * page and user replaces the first. The 17 columns, placeholders and arguments must stay in
     * the same order.
     */
    override fun insertConfig(config: AdsConfigEntity) = config.run {
        db.write(
            "INSERT OR REPLACE INTO ads_config (page, userId, useAdsSwitch, useAdsFrequency, adsSlotId, adsSdk, " +
                    "adsSlotType, adsPriority, adsVipFreeStatus, adsVipClientStatus, adsVipUnlockStatus, " +
                    "advertisingShowFrequency, days, statInterval, statFrequencyAction, statFrequencyTotal, statIdList) " +
                    "VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            page, userId, useAdsSwitch, useAdsFrequency, adsSlotId, adsSdk, adsSlotType, adsPriority, adsVipFreeStatus,
            adsVipClientStatus, adsVipUnlockStatus, advertisingShowFrequency, days, statInterval, statFrequencyAction,
            statFrequencyTotal, statIdList
        )
    }

    /**
     * Runs as one transaction, so a failure partway through rolls back the configs already
     * written.
     */
    override fun insertConfigs(configs: List<AdsConfigEntity>) = db.runInTransaction { configs.forEach(::insertConfig) }

    /**
     * id is left out so the table's autoincrement assigns it.
     */
    override fun insertPageView(userId: Int, time: Long, page: String) =
        db.write("INSERT INTO page_view (userId, time, page) VALUES (?, ?, ?)", userId, time, page)

    /**
     * The arguments are positional and must follow the entity constructor's order.
     */
    private fun config(c: Cursor) = AdsConfigEntity(
        c.text("page"), c.int("userId"), c.int("useAdsSwitch"), c.int("useAdsFrequency"), c.text("adsSlotId"),
        c.text("adsSdk"), c.int("adsSlotType"), c.int("adsPriority"), c.int("adsVipFreeStatus"),
        c.long("adsVipClientStatus"), c.int("adsVipUnlockStatus"), c.int("advertisingShowFrequency"), c.int("days"),
        c.int("statInterval"), c.int("statFrequencyAction"), c.int("statFrequencyTotal"), c.text("statIdList")
    )
}
