// Stand-in for Facebook's facebook-applinks (not served): no Facebook service here, so no deferred link is ever found.
package com.facebook.applinks

import android.content.Context
import android.net.Uri

class AppLinkData(val targetUri: Uri?) {
    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?)
    }

    companion object {
        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, handler: CompletionHandler) =
            handler.onDeferredAppLinkDataFetched(null)
    }
}
