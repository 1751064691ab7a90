/*
 * A lazily created process-wide singleton holds the application context, a callback and the
 * referrer. init must run before setReferrer, which keeps the value in memory and also saves it to
 * preferences.
 */
package group.deny.attribution

import android.content.Context

/** Keeps the install referrer; the callback handles links found by self attribution. */
class AttributionManager private constructor() {
    lateinit var context: Context
    var callback: AttributionCallback? = null
    var referrer: String? = null
        private set

    fun init(context: Context, callback: AttributionCallback) {
        // Only the application context is kept, so the singleton holds no Activity alive.
        this.context = context.applicationContext
        this.callback = callback
    }

    fun setReferrer(referrer: String) {
        this.referrer = referrer
        // Mode 0 is MODE_PRIVATE. Calling this before init throws, since context is lateinit.
        context.getSharedPreferences("attribution", 0).edit().putString("referrer", referrer).apply()
    }

    companion object {
        val instance: AttributionManager by lazy { AttributionManager() }
    }
}
