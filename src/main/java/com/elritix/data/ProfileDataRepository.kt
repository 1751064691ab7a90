/*
 * Hands the balance refresh to CoreStore and fetches share details, mapped to ShareInfo.
 */
package com.elritix.data

import app.book.model.ShareInfo
import com.elritix.common.transform.network
import io.reactivex.Completable
import repository.ProfileRepository

/** The user's page: its balance refresh and what the user shares. */
class ProfileDataRepository(val coreStore: CoreStore) : ProfileRepository {
    /**
     * fromAction defers the refresh until subscription, and an exception it throws fails the
     * Completable.
     */
    override fun refreshBalance(): Completable = Completable.fromAction { coreStore.refreshBalance() }

    override fun getShareInfo(shareType: Int, targetId: Int) = coreStore.network.api.getShareInfo(shareType, targetId)
        .network().map { ShareInfo(it.content, it.img, it.link, it.title) }
}
