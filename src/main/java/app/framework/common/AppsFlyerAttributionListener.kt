/*
 * Receives AppsFlyer attribution callbacks and turns them into deep-link handling and channel
 * bookkeeping. Both the app-open and conversion callbacks URL-decode an af_ddl value and pass it
 * to SdkManager.handleDeepLink with an empty media source and the non-deferred flag. The
 * conversion callback also checks whether this is a first launch of a non-organic install, and
 * only then writes the channel and media source to AppConfig, the "channel" preferences file and
 * RepositoryProvider. In that case it also opens deep_link_value with the media source attached.
 * The failure callbacks do nothing.
 */
package app.framework.common

import android.app.Application
import android.net.Uri
import app.framework.common.injection.RepositoryProvider
import com.appsflyer.AppsFlyerConversionListener
import group.deny.goodbook.common.config.AppConfig
import java.net.URLDecoder

class AppsFlyerAttributionListener(application: MatrixApplication) : AppsFlyerConversionListener {

    @JvmField
    val application: Application = application

    override fun onConversionDataFail(error: String?) {

    }

    override fun onAppOpenAttribution(data: MutableMap<String, String>?) {
        if (data != null) {
            if (data["af_ddl"] != null) {
                val result = URLDecoder.decode(data["af_ddl"]!!, "UTF-8")
                SdkManager.handleDeepLink(result, "", false, application)
            }
        }
    }

    override fun onAttributionFailure(data: String?) {

    }

    override fun onConversionDataSuccess(data: MutableMap<String, Any?>?) {
        data.toString()
        if (data != null) {
            if (data["af_ddl"] != null) {
                // The cast assumes af_ddl arrives as a String; any other type throws
                // ClassCastException here.
                val result = URLDecoder.decode(data["af_ddl"] as String, "UTF-8")

                SdkManager.handleDeepLink(result, "", false, application)

                // When af_ddl is present on a first launch, a fixed media source is recorded here,
                // separately from the non-organic recording below.
                if ((data["is_first_launch"]?.toString() ?: "") == "true") {
                    SdkManager.recordMediaSource("tiktok")
                }
            }

            val isFirstLaunch = (data["is_first_launch"]?.toString() ?: "") == "true"
            val isNonOrganic = (data["af_status"] != null && data["af_status"] == "Non-organic")
                    && isFirstLaunch

            // Stays "af" unless this is a non-organic first launch with a String media_source, so
            // af_status "Non-organic" with no media_source still records "af".
            var mediaSource = "af"

            if (data["af_status"] != null && data["af_status"] == "Non-organic" && isFirstLaunch) {

                if (data["media_source"] != null && data["media_source"] is String) {
                    mediaSource = data["media_source"] as String
                }

            }

            if (isNonOrganic) {
                SdkManager.recordMediaSource(mediaSource)

                AppConfig.isOrganic = false
                AppConfig.channel = "12000"
                AppConfig.mediaSource = mediaSource

                // Persist the attributed channel and media source
                application.getSharedPreferences("channel", 0)
                    .edit()
                    .putString("fc", AppConfig.channel)
                    .putString("media_source", mediaSource)
                    .apply()

                RepositoryProvider.setChannel(AppConfig.channel)
                RepositoryProvider.setMediaSource(AppConfig.mediaSource)

                if (data["deep_link_value"] != null) {
                    val url = Uri.parse(URLDecoder.decode(data["deep_link_value"] as String, "UTF-8")).buildUpon()
                        .appendQueryParameter("ddl_media_source", mediaSource).build()

                    SdkManager.openDeepLink(url, mediaSource)
                }
            }

        }
    }
}
