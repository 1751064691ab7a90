/*
 * Stores and reads the current user's popup and splash promotions and fetches activity-centre
 * pages, over the shared CoreStore. Popups go to the database through PopupActSaveAction on the io
 * scheduler, and rxPopupActs maps the stored rows back. The splash is held as JSON in the
 * key-value cache, under a key built from the language prefix and user id. saveSplash writes that
 * key and clearSplashCache removes it.
 */
package com.elritix.data

import com.tencent.mmkv.MMKV
import com.elritix.common.transform.network
import com.elritix.data.network.model.ActAllListModel
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import app.book.model.PopupAct
import repositories.ActRepository

class ActDataRepository(val repository: CoreStore) : ActRepository {

    override fun savePopupAct(popupAct: PopupAct) {
        // The save runs on an io thread and the call returns at once, so a read made straight
        // afterwards may not see the new row yet.
        Completable.fromAction(PopupActSaveAction(this, popupAct))
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Each emitted entity list becomes a new PopupAct list, with both rect fields read back from
     * their comma-separated text.
     */
    override fun rxPopupActs(type: Int): Flowable<List<PopupAct>> {
        return repository.database.databaseHolder.database.popupActDao().getPopupActs(type).map {
            // Pieces that don't parse as floats are dropped. So "1.5,,2" gives [1.5, 2], and an
            // empty string gives an empty array.
            it.map {
                PopupAct(
                    id = it.id.toInt(),
                    popPosition = it.popPosition,
                    title = it.title,
                    desc = it.desc,
                    image = it.image,
                    url = it.url,
                    startTime = it.startTime,
                    endTime = it.endTime,
                    icon = it.icon,
                    cancelRectF = it.cancelRectF.split(",").mapNotNull { v -> v.toFloatOrNull() }.toFloatArray(),
                    confirmRectF = it.confirmRectF.split(",").mapNotNull { v -> v.toFloatOrNull() }.toFloatArray(),
                    displayTime = it.displayTime
                )
            }
        }
    }

    override fun clearSplashCache() {
        val cache = repository.cache
        val userId = repository.userId()
        val prefix = cache.getLanguage()
        // The key matches the one saveSplash writes, so only the splash for the current language
        // and user is removed, and only when its stored text is not blank.
        if (!cache.getString("$prefix:act_splash:$userId", "").isBlank()) {
            MMKV.defaultMMKV().remove("$prefix:act_splash:$userId")
        }
    }

    override fun saveSplash(act: ActOperation) {
        val cache = repository.cache
        val model = ActOperationModel(
            act.id, act.title, act.desc, act.url, act.groupId, act.startTime, act.endTime, act.updateTime,
            act.popPosition, act.popType, act.popRelationId, act.image, act.cancelRect, act.confirmRect, act.type
        )
        val userId = repository.userId()
        val prefix = cache.getLanguage()
        // With prefix "en" and user 42, the key is "en:act_splash:42".
        val key = "$prefix:act_splash:$userId"
        // The JSON goes under the same key that clearSplashCache checks.
        cache.putString(key, ActOperationModelJsonAdapter(cache.client.serializer).toJson(model))
        // Remember when the splash was stored
        cache.putLong(System.currentTimeMillis(), "$prefix:$key:time")
    }

    /** One page of the activity centre from the cursor the last page gave (blank for the first). */
    fun getActivityList(nextId: String, limit: Int = 20): Single<ActAllListModel> =
        repository.network.api.getTaskList(nextId, limit).network()
}
