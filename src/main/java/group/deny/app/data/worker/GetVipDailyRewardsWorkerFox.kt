/*
 * Fetches the VIP daily reward, refreshes the balance and returns the reward as a comma-separated
 * string under OUTPUT_STR, failing without a positive session state or on a reward error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider

class GetVipDailyRewardsWorkerFox(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        if (RepositoryProvider.sessionState <= 0) return Result.failure()
        var outputData: Data? = null
        val vipRepository = RepositoryProvider.vipRepository()
        vipRepository.getVIPDailyRewards()
            .doOnSuccess {
                // Reward 10, desc d and hasReceived true give "10,d,true".
                val outStr = "${it.reward},${it.desc},${it.hasReceived}"
                outputData = workDataOf("OUTPUT_STR" to outStr)
            }
            .ignoreElement()
            .blockingGet()
        // Runs even after a failed reward call, whose error blockingGet returns rather than
        // throws.
        RepositoryProvider.userRepository().refreshBalance()
        outputData?.let {
            return Result.success(it)
        }
        return Result.failure()
    }
}
