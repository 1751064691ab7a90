/*
 * Wraps the welfare API for check-ins, missions, rewards and scheduled operations. Each API call
 * goes through network(), so failures arrive resolved, and most answers are mapped to domain
 * models. Operations for a place are served from the cache first, then fetched from the server and
 * saved.
 */
package com.elritix.data

import com.elritix.common.transform.network
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.request.WelfareReceiveModel
import app.book.model.ApiError
import io.reactivex.Maybe
import mapper.toActOperationList
import mapper.toBenefits
import mapper.toDialogRecommend
import mapper.toWelfareSign
import repository.BenefitsRepository

/** Check-in, reward missions and the operations the server schedules, on the welfare endpoints. */
class BenefitsDataRepository(val coreStore: CoreStore) : BenefitsRepository {
    /**
     * A getter, so each use reads coreStore.network.api at that moment.
     */
    private val api get() = coreStore.network.api

    override fun getCheckInStatus() = api.getSignContinuedList().network().map { it.toWelfareSign() }

    override fun getMissionList() = api.getDailyWelfare().network().map { it.toBenefits() }

    /** Signs today in; the answer is the dialog's recommendation for the section. */
    override fun checkIn(section: Int?) =
        api.getSignDialog(section ?: coreStore.cache.getSection(), 0).network().map { it.toDialogRecommend() }

    override fun getReward(id: Int) = api.receiveWelfare(WelfareReceiveModel(id)).network()

    override fun completeTask(id: Int) = api.finishTask(id).network()

    override fun finishMission(id: Int) = api.finishReuseTask(id).network()

    override fun addAction(action: String) = api.addActions(action).network().map { ApiError(it.code, it.message) }

    /**
     * The ids become one comma-separated action, e.g. [3, 7] sends "3,7".
     */
    override fun addActions(ids: List<Int>) = addAction(ids.joinToString(","))

    /** The stored operations for the place first, if any, then the server's, which are stored. */
    override fun getActOperations(position: Int) = coreStore.cache.let { cache ->
        val key = "${cache.getLanguage()}:${coreStore.userId()}-$position:act_operation"
        // Empty or blank stored JSON completes empty, so only the server's answer is emitted.
        val stored = Maybe.fromCallable {
            cache.getString(key, "").takeIf { it.isNotBlank() }?.let { ActOperationListModelJsonAdapter(cache.client.serializer).fromJson(it) }
        }
        val fresh = api.getPopupAds(position).network()
            .doOnSuccess { cache.saveActOperations(System.currentTimeMillis(), coreStore.userId(), position, it) }
        // concat subscribes to fresh only after stored ends, so a cached list reaches the caller
        // before the request starts; both go through the same mapper.
        Maybe.concat(stored, fresh.toMaybe()).map { it.toActOperationList() }
    }
}
