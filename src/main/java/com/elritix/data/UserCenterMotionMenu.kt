/*
 * Three callbacks for the user-centre motion menu request. On success the mapper stores the
 * fetched list as JSON under "motion_menu" together with the current time before converting each
 * item. On failure, one callback only logs the error, and the resume step answers with a list it
 * was given or else with the same error.
 */
package com.elritix.data

import android.util.Log
import app.book.model.MotionMenu
import com.elritix.data.network.model.MotionMenuModel
import com.squareup.moshi.Types
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import mapper.toMotionMenu

/** The steps of UserMotionMenuCallable: a fetched menu is cached with its time, a failed one falls back to the cache. */
class UserCenterMotionMenuMapper(private val repository: UserDataRepository) :
    Function<List<MotionMenuModel>, List<MotionMenu>> {
    /**
     * The cache gets the server's form of the list, not the converted MotionMenu items. If toJson
     * throws, neither key is written and nothing is returned.
     */
    override fun apply(list: List<MotionMenuModel>): List<MotionMenu> {
        val cache = repository.coreStore.cache
        val json = cache.client.serializer
            .adapter<List<MotionMenuModel>>(Types.newParameterizedType(List::class.java, MotionMenuModel::class.java))
            .toJson(list)
        cache.putString("motion_menu", json)
        cache.putLong(System.currentTimeMillis(), "motion_menu_time")
        return list.map { it.toMotionMenu() }
    }
}

object UserCenterMotionMenuFallback : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        Log.w("motion_menu", "menu request failed", e)
    }
}

class UserCenterMotionMenuResume(
    private val cached: List<MotionMenuModel>?,
    private val expiryEnabled: Boolean
) : Function<Throwable, SingleSource<List<MotionMenu>>> {
    /**
     * An empty cached list still counts and is emitted as an empty menu; only a null cache passes
     * e on as an error.
     */
    override fun apply(e: Throwable): SingleSource<List<MotionMenu>> =
        if (cached != null) Single.just(cached.map { it.toMotionMenu() }) else Single.error(e)
}
