/*
 * Two callbacks an attribution client implements: clearing the clipboard and taking NdlData.
 */
package group.deny.attribution

import deeplink.NdlData

interface AttributionCallback {
    fun clearClipboard()

    fun handleNdlData(ndlData: NdlData)
}
