/*
 * Keeps app-level flags and values in the key-value cache and issues a few system network
 * requests. Guide flags start false and are set true once shown, while the first-open,
 * recommend-dialog and paragraph-comment flags start true. VIP reward and system-warning times are
 * stored under keys that end with the current user id, so each user has separate values.
 */
package com.elritix.data

import com.elritix.common.transform.network
import io.reactivex.Single
import repository.SystemRepository
import java.util.concurrent.TimeUnit

class SystemRepositoryImpl(
    val sources: CoreStore,
) : SystemRepository {

    /**
     * 30 minutes as milliseconds, 1,800,000, converted to Int.
     */
    val warnIntervalMillis = TimeUnit.MINUTES.toMillis(30L).toInt()

    /**
     * Falls back to an empty string when no id was saved.
     */
    override fun getDistinctId(): String {
        return sources.cache.getString("distinct_id", "")
    }

    override fun getPushNoticeTime(): Long {
        return sources.cache.getLong("show_push_notice")
    }

    override fun saveDistinctId(id: String) {
        sources.cache.putString("distinct_id", id)
    }

    fun bindAppId(
        clientId: String?,
        distinctId: String,
        subChannel: String?
    ): Single<Any> {
        // Null clientId and subChannel are sent as empty strings, and the second argument is
        // always empty.
        return sources.network.api.reportAppId(
                clientId ?: "",
                "",
                distinctId,
                subChannel ?: ""
            ).network().map { it }
    }

    override fun checkUpdateNew(): Single<Any> {
        return sources.network.api.getUpdateTips().network()
            .map { it }
    }

    override fun updateSensorsChannel(sensorsChannel: String?) {
        sources.cache.apply {
            // Null or blank channels leave both keys untouched; only a real value clears the
            // first-update flag and is stored.
            if (sensorsChannel.isNullOrBlank().not()) {
                putBoolean("is_first_update_channel", false)
                putString("sensors_channel", sensorsChannel!!)
            }
        }
    }

    /**
     * True until markFirstOpened writes false.
     */
    override fun isFirstOpen(): Boolean {
        return sources.cache.getBoolean("is_first_open", true)
    }

    override fun markFirstOpened() {
        sources.cache.putBoolean("is_first_open", false)
    }

    override fun isShowRecommendDialog(): Boolean {
        return sources.cache.getBoolean("show_recommend_dialog", true)
    }

    override fun isFirstUpdateChannel(): Boolean {
        return sources.cache.getBoolean("is_first_update_channel", true)
    }

    override fun closeRecommendDialog() {
        sources.cache.putBoolean("show_recommend_dialog", false)
    }

    override fun setLibraryDragGuideShown() {
        sources.cache.putBoolean("show_library_drag_guide", true)
    }

    /**
     * Defaults to false when the key was never written.
     */
    override fun isShowMineGuide(): Boolean {
        return sources.cache.getBoolean("show_mine_guide", false)
    }

    override fun setLibraryLongClickGuideShown() {
        sources.cache.putBoolean("show_library_long_click_guide", true)
    }

    override fun isLibraryLongClickGuideShown(): Boolean {
        return sources.cache.getBoolean("show_library_long_click_guide", false)
    }

    override fun isLibraryDragGuideShown(): Boolean {
        return sources.cache.getBoolean("show_library_drag_guide", false)
    }

    override fun setReadingModeGuideShown() {
        sources.cache.putBoolean("show_reading_mode_guide", true)
    }

    override fun isReadingModeGuideShown(): Boolean {
        return sources.cache.getBoolean("show_reading_mode_guide", false)
    }

    override fun setShowParagraphComments(isShow: Boolean) {
        sources.cache.putBoolean("show_paragraph_comments", isShow)
    }

    /**
     * Paragraph comments show by default until they are turned off through
     * setShowParagraphComments.
     */
    override fun isShowParagraphComments(): Boolean {
        return sources.cache.getBoolean("show_paragraph_comments", true)
    }

    fun resetVipRewardsTime() {
        // putLong takes the value before the key; writing 0 means getVipRewardsTime reads 0 for
        // this user afterwards.
        sources.cache.putLong(0L, "last_got_vip_rewards_time:${sources.userId()}")
    }

    override fun saveVipRewardsTime() {
        // The stored time is in milliseconds, unlike the seconds used for book timestamps
        // elsewhere.
        sources.cache.putLong(
            (System.currentTimeMillis()), "last_got_vip_rewards_time:${sources.userId()}"
        )
    }

    override fun getVipRewardsTime(): Long {
        return sources.cache.getLong("last_got_vip_rewards_time:${sources.userId()}")
    }

    override fun getSystemWarnCloseTime(): Long {
        // Read per user, like the VIP rewards time.
        return sources.cache.getLong("system_warn_close_time:${sources.userId()}")
    }

    override fun getLastRemindInAppUpdateTime(): Long {
        return sources.cache.getLong("last_remind_in_app_update_time")
    }

    override fun saveLastRemindInAppUpdateTime() {
        sources.cache.putLong(
            (System.currentTimeMillis()),
            "last_remind_in_app_update_time"
        )
    }

    override fun getAbTestPosition(): String {
        // Defaults to the string home when no position was saved.
        return sources.cache.getString("ab_test_position", "home")
    }

    override fun saveAbTestPosition(position: String) {
        sources.cache.putString("ab_test_position", position)
    }

    override fun requestSystemWarn(): Single<Any> {
        return sources.network.api.getSystemWarn().network()
            .map { it }
    }
}
