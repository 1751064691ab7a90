/*
 * Wraps a Google Play purchase completion as a Callable; call() sends the package, sku, token and
 * extras through the core store's network client, with the cached section read at call time.
 */
package com.elritix.data

import java.util.concurrent.Callable

class CompleteGooglePlayCallable(
    val purchaseRepository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val extra1: String?,
    val extra2: String?
) : Callable<Any> {
    @Throws(Exception::class)
    override fun call(): Any {
        return with(purchaseRepository.coreStore) {
            network.completeGooglePlay(packageName, sku, purchaseToken, extra1, cache.getSection(), extra2)
        }
    }
}
