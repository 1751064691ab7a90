package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import converter.toUserEntity
import kotlinx.coroutines.coroutineScope
import preference.AppPreferences

class PushRegisterWorker(context: Context, params: WorkerParameters) :
    CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        return coroutineScope {
            val coreStore = RepositoryProvider.userRepository().coreStore
            val userEntity = coreStore.database.databaseHolder.database.userDao().currentUser()?.toUserEntity()
            // The push token is only registered while a user is signed in.
            if (userEntity != null) {
                // If no token is stored, an empty string is registered.
                val registerToken = AppPreferences.mPreferences.getString("fcm_token", "") ?: ""
                val call = coreStore.network.api.registerPush(registerToken)
                // A non-null value is the error that ended the register call.
                return@coroutineScope if (call.ignoreElement().blockingGet() != null) {
                    Result.failure()
                } else {
                    Result.success()
                }
            }
            // Having no signed-in user counts as success, so the work is not retried.
            Result.success()
        }
    }
}
