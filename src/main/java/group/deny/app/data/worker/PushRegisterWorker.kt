/*
 * Uploads the stored push token for the current user read from the local database, and succeeds
 * without uploading when there is none.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope
import prefs.AppPreferences

class PushRegisterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val coreStore = RepositoryProvider.userRepository().coreStore
            val userEntity = coreStore.database.databaseHolder.database.userDao().currentUser()
            // The push token is only registered while a user is signed in.
            if (userEntity != null) {
                // A missing preference, or a null return, falls back to an empty string, which is
                // still uploaded.
                val registerToken = AppPreferences.mPreferences.getString("fcm_token", "") ?: ""
                val call = coreStore.network.api.uploadFirebaseId(registerToken)
                return@coroutineScope if (call.ignoreElement().blockingGet() != null) {
                    Result.failure()
                } else {
                    Result.success()
                }
            }
            // Reached only with no current user; reporting success keeps WorkManager from
            // retrying.
            Result.success()
        }
    }
}
