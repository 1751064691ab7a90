/*
 * Declares a single fetch of the user's VIP ownership, the type that toUserVipOwner builds.
 */
package repository

import app.book.model.UserVipOwner
import io.reactivex.Single

interface VipRepository {
    fun getUserVipOwner(): Single<UserVipOwner>
}
