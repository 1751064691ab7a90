package app.framework.common

import android.app.Application
import android.net.Uri
import app.ui.delegates.DelegatingListener
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.facebook.applinks.AppLinkData
import com.elritix.common.network.RequestHeaders
import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.data.worker.WorkScheduler
import io.reactivex.subjects.BehaviorSubject
import org.json.JSONObject

/** The outside SDKs, started once the privacy agreement is accepted, and the deep links they hand in. */
object SdkManager {
    /** The latest deep link from attribution, kept for the screen that opens it. */
    val deepLink: BehaviorSubject<Uri> = BehaviorSubject.create()

    private var initialized = false

    /** Runs once the privacy agreement is accepted (at acceptance, or at start when it was before). */
    fun initialize(app: MatrixApplication) {
        if (initialized) return
        initialized = true
        AppsFlyerLib.getInstance().run {
            registerConversionListener(app, AppsFlyerAttributionListener(app))
            subscribeForDeepLink(MultiActionListener(app, 0))
        }
        // Facebook's share dialog: the SDK of the manifest's app id, on a domain that is no real service
        FacebookSdk.setFacebookDomain("invalid")
        FacebookSdk.sdkInitialize(app)
        AppLinkData.fetchDeferredAppLinkData(app, DelegatingListener(app))
        WorkScheduler.enqueueUuidLogin()
        WorkScheduler.enqueueBindAppIdWorker()
        WorkScheduler.enqueuePushRegister()
    }

    fun handleDeepLink(url: String, mediaSource: String, isDeferred: Boolean, app: Application) {
        if (url.isNotEmpty()) openDeepLink(Uri.parse(url), mediaSource)
    }

    fun openDeepLink(uri: Uri, mediaSource: String) = deepLink.onNext(uri)

    fun recordMediaSource(mediaSource: String) {
        RequestHeaders.mediaSource = mediaSource
        AnalyticsHelper.sensorsApi?.profileSet(JSONObject().put("media_source", mediaSource))
    }
}
