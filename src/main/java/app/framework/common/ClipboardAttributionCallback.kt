/*
 * Implements the attribution library's callbacks. One callback empties the system clipboard. The
 * other tags an NdlData URL with a ddl_type query marker and emits it on SdkManager.deepLink.
 */
package app.framework.common

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Build
import deeplink.NdlData
import group.deny.attribution.AttributionCallback
import group.deny.attribution.AttributionManager

class ClipboardAttributionCallback : AttributionCallback {

    override fun clearClipboard() {
        val manager = AttributionManager.instance
        try {
            val clipboard = manager.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // clearPrimaryClip exists only from API 28; older versions replace the clip with empty
            // plain text instead.
            if (Build.VERSION.SDK_INT >= 28) {
                clipboard.clearPrimaryClip()
            } else {
                clipboard.setPrimaryClip(ClipData.newPlainText(null, ""))
            }
        } catch (e: Exception) {
            // Clipboard access failures are ignored
        }
    }

    override fun handleNdlData(ndlData: NdlData) {
        val url = ndlData.url
        // An empty URL emits nothing, so subscribers never see a bare marker-only link.
        if (url.isEmpty()) return
        val deepLink = Uri.parse(url)
            .buildUpon()
            .appendQueryParameter("ddl_type", "ddl_type_self_attribution")
            .build()
        SdkManager.deepLink.onNext(deepLink)
    }

}
