/*
 * Claims the daily VIP reward in the background and returns a summary under OUTPUT_STR, failing at
 * once when the session state is zero or below or the VIP info is not opening.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

class GetVipDailyRewardsWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (RepositoryProvider.sessionState <= 0) return Result.failure()
        val vipRepository = RepositoryProvider.vipRepository()
        val currentUserVipInfo = vipRepository.getUserVipOwner().blockingGet()
        if (currentUserVipInfo.opening) {
            var outputData: Data? = null
            // An error is returned by blockingGet and dropped, leaving outputData null so the
            // worker fails; reward 5 with premiumName P gives "5 P".
            vipRepository.getUserDailyRewards()
                .doOnSuccess {
                    val outStr = "${it.reward} ${it.premiumName}"
                    outputData = workDataOf("OUTPUT_STR" to outStr)
                }
                .ignoreElement()
                .blockingGet()
            outputData?.let {
                return Result.success(it)
            }
        }
        return Result.failure()
    }
}
