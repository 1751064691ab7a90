// Stand-in for the Tapjoy offerwall SDK (not served, ad-funded): never connected, so no placement gets content.
package com.tapjoy

import android.app.Activity

/**
 * Tapjoy's other connect and session calls do not exist in this stub, so callers can only reach
 * these three.
 */
object Tapjoy {
    @JvmStatic
    fun isConnected() = false

    @JvmStatic
    fun setActivity(activity: Activity?) {}

    @JvmStatic
    fun getPlacement(name: String, listener: TJPlacementListener) = TJPlacement(name, listener)
}

class TJPlacement(val name: String, private val listener: TJPlacementListener) {
    val isContentReady = false

    /**
     * Reports the failure inside this call, not after a network request as the Tapjoy SDK does.
     */
    fun requestContent() = listener.onRequestFailure(this, TJError(-1, "Tapjoy is not connected"))

    fun showContent() {}
}

class TJError(@JvmField val code: Int, @JvmField val message: String)

interface TJActionRequest

interface TJPlacementListener {
    fun onRequestSuccess(placement: TJPlacement)
    fun onRequestFailure(placement: TJPlacement, error: TJError)
    fun onContentReady(placement: TJPlacement)
    fun onContentShow(placement: TJPlacement)
    fun onContentDismiss(placement: TJPlacement)
    fun onPurchaseRequest(placement: TJPlacement, request: TJActionRequest, productId: String)
    fun onRewardRequest(placement: TJPlacement, request: TJActionRequest, itemId: String, amount: Int)
    fun onClick(placement: TJPlacement)
}
