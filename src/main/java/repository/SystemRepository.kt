/*
 * Declares values and flags kept on the device plus two server requests. Most entries pair a query
 * with a call that changes it, such as isFirstOpen and markFirstOpened. checkUpdateNew and
 * requestSystemWarn are the only Single calls, and both give untyped results.
 */
package repository

import io.reactivex.Single

/** The app's own settings and flags kept on the device, and the system requests (update tips, warnings). */
interface SystemRepository {
    fun getDistinctId(): String
    fun getPushNoticeTime(): Long
    fun saveDistinctId(id: String)
    fun checkUpdateNew(): Single<Any>
    fun updateSensorsChannel(sensorsChannel: String?)
    fun isFirstOpen(): Boolean
    fun markFirstOpened()
    fun isShowRecommendDialog(): Boolean
    fun isFirstUpdateChannel(): Boolean
    fun closeRecommendDialog()
    fun setLibraryDragGuideShown()
    fun isShowMineGuide(): Boolean
    fun setLibraryLongClickGuideShown()
    fun isLibraryLongClickGuideShown(): Boolean
    fun isLibraryDragGuideShown(): Boolean
    fun setReadingModeGuideShown()
    fun isReadingModeGuideShown(): Boolean
    fun setShowParagraphComments(isShow: Boolean)
    fun isShowParagraphComments(): Boolean
    /**
     * Takes no time argument, so the value stored is chosen by the implementation, and
     * getVipRewardsTime reads it.
     */
    fun saveVipRewardsTime()
    fun getVipRewardsTime(): Long
    fun getSystemWarnCloseTime(): Long
    fun getLastRemindInAppUpdateTime(): Long
    /**
     * Like saveVipRewardsTime, it takes no argument, and getLastRemindInAppUpdateTime reads the
     * value back.
     */
    fun saveLastRemindInAppUpdateTime()
    fun getAbTestPosition(): String
    fun saveAbTestPosition(position: String)
    fun requestSystemWarn(): Single<Any>
}
