/*
 * Declares the welfare calls: check-in status and check-in, the mission list, reward claims, task
 * and mission completion, and action reports. Each call returns a Single except getActOperations,
 * which returns a Flowable that may emit more than once.
 */
package repository

import app.book.model.ActOperationList
import app.book.model.ApiError
import app.book.model.Benefits
import app.book.model.WelfareSign
import com.elritix.common.network.model.MessageModel
import com.elritix.domain.model.DialogRecommend
import io.reactivex.Flowable
import io.reactivex.Single

/** Check-in, the reward missions and the operations shown beside them. */
interface BenefitsRepository {
    fun getCheckInStatus(): Single<WelfareSign>

    fun getMissionList(): Single<Benefits>

    /**
     * section may be null, and the answer is a DialogRecommend.
     */
    fun checkIn(section: Int?): Single<DialogRecommend>

    fun getReward(id: Int): Single<MessageModel>

    fun completeTask(id: Int): Single<MessageModel>

    fun finishMission(id: Int): Single<MessageModel>

    fun getActOperations(position: Int): Flowable<ActOperationList>

    /**
     * addAction reports one action string and addActions a list of ids, and both answer with an
     * ApiError.
     */
    fun addAction(action: String): Single<ApiError>

    fun addActions(ids: List<Int>): Single<ApiError>
}
