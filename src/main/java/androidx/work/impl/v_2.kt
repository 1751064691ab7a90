package androidx.work.impl

import android.content.Context
import com.elritix.common.network.ServiceLocator
import io.reactivex.Single
import lc.ActionData
import retrofit2.http.GET

/** The app's user-action store (the obfuscator parked it in WorkManager's package): the action dialog service. */
class v_2(context: Context, serviceLocator: ServiceLocator) {
    val service: UserActionService = serviceLocator.createService(UserActionService::class.java)
}

interface UserActionService {
    @GET("v1/popup.action_dialogs")
    fun getActionData(): Single<ActionData>
}
