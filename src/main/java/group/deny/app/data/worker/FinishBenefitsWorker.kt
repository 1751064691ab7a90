/*
 * Background job that marks the user's open share missions as done after a share.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.book.model.BenefitItem
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/** After a share: finishes the user's share missions that are still open. */
internal class FinishBenefitsWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        if (RepositoryProvider.sessionState <= 0) return@coroutineScope Result.success()
        val benefits = RepositoryProvider.benefitsRepository()
        runCatching {
            val missions = benefits.getMissionList().blockingGet()
            // A mission counts as open only when its action is "share" and its status code is
            // "hang_in_the_air".
            fun open(item: BenefitItem) = item.action == "share" && item.statusCode == "hang_in_the_air"
            // One-off missions use completeTask and reusable ones use finishMission. The first
            // error skips the rest and fails the job, while missions already finished stay
            // finished.
            missions.onceList.filter(::open).forEach { benefits.completeTask(it.id).blockingGet() }
            missions.reuseList.filter(::open).forEach { benefits.finishMission(it.id).blockingGet() }
        }.fold({ Result.success() }, { Result.failure() })
    }
}
