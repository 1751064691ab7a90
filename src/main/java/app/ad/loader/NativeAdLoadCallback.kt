/*
 * Plays two roles, with untyped fields cast differently in each. As a query callback, apply runs
 * page as raw SQL on the supplied database and passes the cursor to AdQueryHelper.tryWithCursor.
 * As a native ad listener, it stores the loaded ad in its holder and marks it LOADED.
 */
package app.ad.loader

import android.database.sqlite.SQLiteDatabase
import group.deny.ad.admob.AdHolders.NativeHolder
import group.deny.ad.admob.AdManager
import group.deny.ad.admob.LoadingState
import a5.NativeAdEntity
import x5.NativeAd

class NativeAdLoadCallback : AdQueryHelper.QueryCallback, NativeAd.OnNativeAdLoadedListener {

    val page: String
    val id: Any?
    val nativeHolder: Any?
    val adManager: Any?


    constructor(manager: AdManager, holder: NativeHolder, page: String,id:String) {
        this.adManager = manager
        this.nativeHolder = holder
        this.page = page
        this.id = id
    }

    override fun apply(p: Any?): Any? {
        val req = id as AdQueryHelper
        val call = nativeHolder as Map<*, *>
        val deleteAd = adManager as NativeAdEntity.Builder;
        val db = p as SQLiteDatabase
        // The argument array is empty, so page must be a complete SQL statement with no ?
        // placeholders.
        val c = db.rawQuery(page, arrayOf<String>())
        return  AdQueryHelper.tryWithCursor(c,AnimationCheckListener(req,call,deleteAd))
    }

    override fun onNativeAdLoaded(ad: NativeAd) {
        val adId = id as String
        val holder = nativeHolder as NativeHolder
        val manager = adManager as AdManager

        ad.getBody()
        holder.nativeAd = ad
        holder.updateState(LoadingState.LOADED)
        val isLoadedSetValue = (manager.loadState).d()
        // LOADED is passed to i only when d does not already return LOADED, so a repeat load makes
        // no second call.
        if (isLoadedSetValue != LoadingState.LOADED) {
            (manager.loadState).i(LoadingState.LOADED)
        }

    }
}
