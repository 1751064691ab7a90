package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Stand-in for the Tapjoy offer-wall connect: the ad SDK is not rebuilt, so there is nothing to connect. */
class TapjoyWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result = Result.success()
}
