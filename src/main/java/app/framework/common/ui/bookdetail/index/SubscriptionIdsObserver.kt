/*
 * Forwards each emitted SubscribeIds into the given CatalogViewModel's subscriptionSubject.
 */
package app.framework.common.ui.bookdetail.index

import app.book.model.SubscribeIds

internal class SubscriptionIdsObserver(private val model: CatalogViewModel)
    : (SubscribeIds) -> Unit {
    override fun invoke(ids: SubscribeIds) {
        model.subscriptionSubject.onNext(ids)
    }
}
