/*
 * Implements several SDK callback interfaces in one object. Only apply depends on kind. Depending
 * on kind, it turns a throwable into an API error or an error resource, reads transport contexts
 * from a database, or reads one long from a cursor. The device-type extractor, span size override,
 * feature-enable callback and screen-view event filter behave the same for every kind.
 */
package app.framework.common.ui.bookdetail

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.util.JsonReader
import app.framework.common.ui.rewards.MissionPageCombiner
import com.facebook.appevents.iap.InAppPurchaseManager
import com.facebook.internal.FeatureManager
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import com.google.android.datatransport.runtime.TransportContext
import com.google.android.datatransport.runtime.util.PriorityMapping
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.sensorsdata.analytics.android.sdk.SensorsDataTrackEventCallBack
import app.book.model.ApiError
import group.deny.goodbook.common.config.ErrorMapper
import org.json.JSONObject
import resource.ResourceStatus

/**
 * Shared callback for several SDKs; [kind] selects the branch taken in [apply].
 */
class SdkCallbackAdapter(
    val kind: Int,
) : com.airbnb.epoxy.EpoxyModel.SpanSizeOverrideCallback,
    pd.i_2<Any, Any?>,
    FeatureManager.Callback,
    LibraryVersionComponent.VersionExtractor<Context>,
    SensorsDataTrackEventCallBack {
    override fun apply(e: Any): Any? {
        // Kind 1 yields an ApiError, kinds 2 and 3 an error Resource with null data, and kind 5 a
        // list of transport contexts. Every other kind, including 0 and 4, reads the cursor.
        when (kind) {
            1 -> {
                val it = e as Throwable
                return ApiError(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc)
            }
            2 -> {
                val error = e as Throwable
                return resource.Resource(ResourceStatus.Error(androidx.appcompat.app.y_2.a(error, "it", error), MissionPageCombiner.describeError(error, "desc")), null)
            }
            3 -> {
                val error = e as Throwable
                return resource.Resource(ResourceStatus.Error(androidx.appcompat.app.y_2.a(error, "it", error), MissionPageCombiner.describeError(error, "desc")), null)
            }
            5 -> {
                val res = e as SQLiteDatabase
                // Selects each distinct transport context that has at least one event row, and use
                // closes the cursor even on failure. Extras are Base64-decoded, and a null extras
                // column stays null.
                return res.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", arrayOf()).use { c ->
                    buildList { while (c.moveToNext()) add(TransportContext.builder().setBackendName(c.getString(1)).setPriority(PriorityMapping.valueOf(c.getInt(2))).setExtras(c.getString(3)?.let { android.util.Base64.decode(it, android.util.Base64.DEFAULT) }).build()) }
                }
            }
            else -> {
                val cursor = e as Cursor
                // Reads the first column of the next row as a long, or returns null once the
                // cursor has no more rows.
                return if (cursor.moveToNext()) {
                    cursor.getLong(0)
                } else {
                    null
                }
            }
        }
    }

    override fun extract(context: Context): String {
        // Checks run in order and the first match wins, so a device reporting both television and
        // watch features is labelled "tv". Embedded is only tested on API 26 and above, and a
        // device matching none gets an empty string.
        val deviceType = if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
            "tv"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
            "watch"
        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
            "auto"
        } else if (Build.VERSION.SDK_INT >= 26 && context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
            "embedded"
        } else {
            ""
        }
        return deviceType
    }

    override fun getSpanSize(module: Int, code: Int, code2: Int): Int {
        return DetailController.spanSize(module, code, code2)
    }

    override fun onCompleted(z: Boolean) {
        if (z) {
            // Runs only for true. The flag is set before the call, and anything thrown is passed
            // to the crash shield instead of propagating.
            if (!CrashShieldHandler.isObjectCrashing(InAppPurchaseManager::class.java)) {
                try {
                    InAppPurchaseManager.enableAutoLogging()
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, InAppPurchaseManager::class.java)
                }
            }
        }
    }

    override fun onTrackEvent(eventName: String?, eventProperties: JSONObject?): Boolean {
        var result = true
        // Returning false rejects the event: a screen-view event is dropped when its $url is empty
        // or contains a dot, and every other event passes. A null event name, or null properties
        // on a screen-view event, throws.
        if (eventName!! == "\$AppViewScreen") {
            val optString = eventProperties!!.optString("\$url")
            if (optString.length == 0 || optString.contains(".")) {
                result = false
            }
        }
        return result
    }
}
