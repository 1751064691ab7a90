/*
 * Reaches the user-preference endpoints. PreferenceStore builds a Retrofit PreferenceService
 * through the service locator and keeps the type it was made for, which callers pass to getPrefers
 * and savePrefers.
 */
package preference

import android.content.Context
import com.elritix.common.network.ServiceLocator
import com.elritix.common.network.model.MessageModel
import io.reactivex.Single
import model.ReadingPreferences
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/** The preference backend for one kind of preference list (type). */
class PreferenceStore(context: Context, serviceLocator: ServiceLocator, val type: Int) {
    val service: PreferenceService = serviceLocator.createService(PreferenceService::class.java)
}

interface PreferenceService {
    /**
     * Moshi reads the answer's "list" field into ReadingPreferences.items.
     */
    @GET("v1/user.prefers")
    fun getPrefers(@Query("type") type: Int): Single<ReadingPreferences>

    /**
     * Sends type and class_ids as form fields, and the caller decides how the ids are joined into
     * one string.
     */
    @POST("v1/user.save_prefers")
    @FormUrlEncoded
    fun savePrefers(@Field("type") type: Int, @Field("class_ids") classIds: String): Single<MessageModel>
}
