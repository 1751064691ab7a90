package consent

import android.content.Context

/** Keeps the consent strings the ad SDK hands over, one preference per key. */
object ConsentStore {
    fun record(context: Context, key: String, value: String?) {
        context.getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putString(key, value).apply()
    }
}
