/*
 * Saves popup activities to popup_act and streams those for one display position, querying again
 * whenever the table changes. insert replaces any row that conflicts on a unique constraint; desc
 * is backquoted because it is an SQL keyword.
 */
package dao

import android.database.Cursor
import androidx.room.RoomDatabase
import app.book.PopupActEntity
import io.reactivex.Flowable

interface PopupActDao {
    fun insert(act: PopupActEntity)
    fun getPopupActs(popPosition: Int): Flowable<List<PopupActEntity>>
}

class PopupActDaoImpl(private val db: RoomDatabase) : PopupActDao {
    override fun insert(act: PopupActEntity) = act.run {
        db.write(
            "INSERT OR REPLACE INTO popup_act (id, popPosition, title, `desc`, image, url, startTime, endTime, icon, " +
                    "cancelRectF, confirmRectF, displayTime) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            id, popPosition, title, desc, image, url, startTime, endTime, icon, cancelRectF, confirmRectF, displayTime
        )
    }

    /**
     * Emits every act for the position whatever its startTime and endTime, in no set order.
     */
    override fun getPopupActs(popPosition: Int) = db.flowable("popup_act") {
        db.rows("SELECT * FROM popup_act WHERE popPosition = ?", popPosition) { c: Cursor ->
            PopupActEntity(
                c.long("id"), c.int("popPosition"), c.text("title"), c.text("desc"), c.text("image"), c.text("url"),
                c.long("startTime"), c.long("endTime"), c.text("icon"), c.text("cancelRectF"), c.text("confirmRectF"),
                c.long("displayTime")
            )
        }
    }
}
