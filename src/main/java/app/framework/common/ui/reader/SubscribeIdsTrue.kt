/*
 * Returns true for every SubscribeIds value, whatever its ids.
 */
package app.framework.common.ui.reader

import app.book.model.SubscribeIds

internal object SubscribeIdsTrue : (SubscribeIds) -> Boolean {
    override fun invoke(it: SubscribeIds): Boolean = true
}
