package group.deny.ad.admob

import android.content.Context

/** The app's ad loader; ads are not rebuilt, so it starts with nothing to load. */
class AdManager {
    fun initialize(context: Context) {}
}
