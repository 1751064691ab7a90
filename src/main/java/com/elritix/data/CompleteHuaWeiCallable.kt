/*
 * Wraps a Huawei purchase completion as a Callable; the network request is built only when call()
 * runs, so the cached section is read then, not at construction.
 */
package com.elritix.data

import java.util.concurrent.Callable

class CompleteHuaWeiCallable(
    val purchaseRepository: PurchaseDataRepository,
    val packageName: String,
    val sku: String,
    val purchaseToken: String,
    val extra1: String?,
    val extra2: String?,
    val extra3: String?
) : Callable<Any> {
    @Throws(Exception::class)
    override fun call(): Any {
        return with(purchaseRepository.coreStore) {
            // Unlike the Google Play call, the section comes before all three extras.
            network.completeHuaWei(
                packageName,
                sku,
                purchaseToken,
                cache.getSection(),
                extra1,
                extra2,
                extra3
            )
        }
    }
}
