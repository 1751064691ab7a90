package androidx.work.impl

import android.content.Context
import com.elritix.common.network.ServiceLocator
import lc.ActionData

/** The user-action store: the action dialogs kept as JSON in the app's preferences. */
class v_2(context: Context, serviceLocator: ServiceLocator) {
    private val prefs = context.getSharedPreferences("user_action", Context.MODE_PRIVATE)
    private val adapter = serviceLocator.moshi.adapter(ActionData::class.java)

    fun load(): ActionData = prefs.getString("action_data", null)?.let { adapter.fromJson(it) } ?: ActionData()

    fun clear() = prefs.edit().remove("action_data").apply()
}
