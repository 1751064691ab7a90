/*
 * Declares a balance refresh to await and the fetching of share info for a target.
 */
package repository

import app.book.model.ShareInfo
import io.reactivex.Completable
import io.reactivex.Single

interface ProfileRepository {
    fun refreshBalance(): Completable

    fun getShareInfo(shareType: Int, targetId: Int): Single<ShareInfo>
}
