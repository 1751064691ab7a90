/*
 * An Rx Action whose run branches on kind. Kind 0 selects tab value on a PageSwitcher's indicator.
 * Any other kind treats target as a BookDataRepository and rewrites the subscribe-id row for value
 * and the current user.
 */
package app.framework.common

import com.elritix.data.BookDataRepository
import app.book.SubscribeIdsEntity
import io.reactivex.functions.Action

/**
 * Runs the action selected by [kind] on [target] with [value].
 */
class SwitchRunnable(val value: Int, val kind: Int, val target: Any) : Action {
    override fun run() {
        when (kind) {
            0 -> {
                // The cast fails with ClassCastException if target does not match the kind.
                val switcher = target as PageSwitcher
                switcher.indicator.select(value)
            }
            else -> {
                val repository = target as BookDataRepository
                val store = repository.session
                // The session is checked before userId is read, and that id then scopes both the
                // delete and the insert.
                store.checkSession()
                val userId = store.userId()
                val dao = store.database.databaseHolder.database.subscribeIdsDao()
                // replace the stored entry for this id
                dao.delete(value, userId)
                // Deleting first keeps one row per id and user, so repeated runs do not duplicate
                // it.
                dao.insert(SubscribeIdsEntity(value, 0, userId, true))
            }
        }
    }
}
