/*
 * Callback contract for reporting a gift send's count, image URL or error message.
 */
package app.framework.common.ui.gift

interface GiftSendListener{
    fun onCount(num : Int)
    fun onImage(url:String?)
    fun onError(msg:String?)
}
