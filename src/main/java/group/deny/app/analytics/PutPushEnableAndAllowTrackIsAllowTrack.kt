/*
 * Reports whether ad tracking is allowed by inverting the advertising ID's limit-tracking flag;
 * any failure counts as not allowed.
 */
package group.deny.app.analytics

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient

fun isAllowTrack(context: Context): Boolean {
  return try {
    val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
    !info.isLimitAdTrackingEnabled
  } catch (e: Exception) {
    false
  }
}
