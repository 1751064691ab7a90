/*
 * Returns the motion menu as a Single, served from the cache when a saved copy is still fresh and
 * otherwise fetched from the network. The cached JSON under "motion_menu" and its save time under
 * "motion_menu_time" are read first. On a network error, the cached list, which may be null, is
 * handed to UserCenterMotionMenuResume.
 */
package com.elritix.data

import com.squareup.moshi.Types
import com.elritix.data.network.model.MotionMenuModel
import io.reactivex.Single
import java.util.concurrent.Callable
import mapper.toMotionMenu

class UserMotionMenuCallable(
    private val repository: UserDataRepository,
) : Callable<Single<*>> {
    override fun call(): Single<*> {
        val session = repository.coreStore
        val cache = session.cache
        val menuJson = cache.getString("motion_menu", "")
        // Cached menu as (save time, models); a blank entry means nothing was cached
        val cacheModel: Pair<Long, List<MotionMenuModel>?> = if (menuJson.isBlank()) {
            Pair(0L, null)
        } else {
            val list = cache.client.serializer
                .adapter<List<MotionMenuModel>>(
                    Types.newParameterizedType(List::class.java, MotionMenuModel::class.java)
                )
                .fromJson(menuJson)
            Pair(cache.getLong("motion_menu_time"), list)
        }
        val expiryEnabled = true
        val useLongExpiry = true
        // Both flags are true, so longExpiry always applies: a save time of 1,000 with a
        // longExpiry of 500 expires once the clock passes 1,500, and a time of 0 or less always
        // counts as expired.
        val isExpired = cacheModel.first <= 0L ||
                (cacheModel.first + if (!expiryEnabled) {
                    0L
                } else {
                    if (useLongExpiry) repository.longExpiry else repository.defaultExpiry
                }) < System.currentTimeMillis()

        return if (isExpired || cacheModel.second == null) {
            androidx.appcompat.app.d0_2.h(session.network.api.getMotionMenu())
                .map(UserCenterMotionMenuMapper(repository))
                .doOnError(UserCenterMotionMenuFallback)
                .onErrorResumeNext(UserCenterMotionMenuResume(cacheModel.second, expiryEnabled))
        } else {
            // The !! holds because the branch above catches a null list.
            Single.just(cacheModel.second!!.map { it.toMotionMenu() })
        }
    }
}
