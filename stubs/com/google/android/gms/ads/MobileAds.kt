// Stand-in for the Google Mobile Ads entry point: the ad service is not rebuilt, so starting it does nothing here.
package com.google.android.gms.ads

import android.content.Context

object MobileAds {
    @JvmStatic
    fun initialize(context: Context) = Unit
}
