package group.deny.app.data.worker

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.framework.common.MatrixApplication

/** Drops the user-action dialogs ActionDialogWorker kept, so the next fetch replaces them. */
internal class ClearUserActionDialogDataWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        (applicationContext as MatrixApplication).actionData = null
        return Result.success()
    }
}
