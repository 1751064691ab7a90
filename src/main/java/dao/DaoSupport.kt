package dao

import android.database.Cursor
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.book.ImageEntity
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

/** Runs one write statement in a transaction, as Room's generated DAO code does. */
internal fun RoomDatabase.write(sql: String, vararg args: Any?) = runInTransaction {
    openHelper.writableDatabase.execSQL(sql, args)
}

internal fun <T> RoomDatabase.rows(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> =
    query(sql, args).use { c -> List(c.count) { c.moveToNext(); read(c) } }

internal fun <T> RoomDatabase.first(sql: String, vararg args: Any?, read: (Cursor) -> T): T? =
    query(sql, args).use { c -> if (c.moveToFirst()) read(c) else null }

/** Emits the query's result now and again each time one of [tables] changes, like RxRoom. */
internal fun <T : Any> RoomDatabase.flowable(vararg tables: String, read: () -> T): Flowable<T> =
    Flowable.create({ emitter ->
        val observer = object : InvalidationTracker.Observer(tables) {
            override fun onInvalidated(tables: Set<String>) {
                if (!emitter.isCancelled) emitter.onNext(read())
            }
        }
        invalidationTracker.addObserver(observer)
        emitter.setCancellable { invalidationTracker.removeObserver(observer) }
        emitter.onNext(read())
    }, BackpressureStrategy.LATEST)

internal fun Cursor.int(name: String) = getInt(getColumnIndexOrThrow(name))
internal fun Cursor.long(name: String) = getLong(getColumnIndexOrThrow(name))
internal fun Cursor.float(name: String) = getFloat(getColumnIndexOrThrow(name))
internal fun Cursor.bool(name: String) = int(name) != 0
internal fun Cursor.text(name: String): String = getString(getColumnIndexOrThrow(name))
internal fun Cursor.textOrNull(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }

/** An embedded cover is null when both of its columns are null. */
internal fun Cursor.cover(): ImageEntity? {
    val vert = textOrNull("vert")
    val horz = textOrNull("horz")
    return if (vert == null && horz == null) null else ImageEntity(vert, horz)
}
