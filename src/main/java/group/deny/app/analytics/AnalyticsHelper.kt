/*
 * Turns the app's analytics calls into SensorsData track events. Each public method picks an event
 * name, builds a JSONObject of properties and hands both to the shared SensorsData instance.
 * FbLogger's calls pass through logEvent, which copies a Bundle into properties. Events wraps the
 * screens' click names around one helper that adds an optional position. The generic operation and
 * dialog events share the private track, which fixes the five property keys.
 */
package group.deny.app.analytics

import android.content.Context
import android.os.Bundle
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/**
 * Sends the app's own events to SensorsData; with no SDK set up they go nowhere.
 */
object AnalyticsHelper {
    /** The application, set when it starts; AppsFlyer events name it. */
    lateinit var mContext: Context

    val sensorsApi: SensorsDataAPI? get() = SensorsDataAPI.sharedInstance()

    /** Facebook-style events (bundle, name), sent the same way as the app's own. */
    val mFbLogger = FbLogger

    val mAnalytics = Events

    object FbLogger {
        fun a(params: Bundle?, name: String) = logEvent(name, params)
        fun b(name: String) = logEvent(name)
        fun logEvent(name: String, params: Bundle? = null) = AnalyticsHelper.logEvent(name, params)
    }

    /** The screens' named click events; a position says where the click came from. */
    object Events {
        /**
         * Adds "position" only when a position is given, so a call without one sends an empty
         * property object; e.g. at("banner_click", "home") sends {"position":"home"}.
         */
        private fun at(name: String, position: String? = null) =
            SensorsDataAPI.sharedInstance().track(name, JSONObject().apply { position?.let { put("position", it) } })
        fun sendGiftClick(position: String) = at("send_gift_click", position)
        fun trackLibraryEdit() = at("lib_edit_click")
        fun libDragSort() = at("lib_drag_sort")
        fun h() = at("profile_update_avatar")
        fun g(position: String) = at("banner_click", position)
        fun logCheckIn() = at("check_in_click")
        /**
         * Goes straight to track rather than through at, because its one property is the number
         * "count", not a position.
         */
        fun batchUnlockClick(count: Int) =
            SensorsDataAPI.sharedInstance().track("unlock_bulk", JSONObject().put("count", count))
        fun pay(position: String) = at("view_pay", position)
        /**
         * Sends the same "view_pay" event as pay; a call without an argument reports the position
         * "mine".
         */
        fun viewPay(position: String = "mine") = at("view_pay", position)
        fun trackLoginSkip() = at("login_skip_click")
        /**
         * logClick and earnRewardClick send the identical "earn_reward_click" event.
         */
        fun logClick() = at("earn_reward_click")
        fun earnRewardClick() = at("earn_reward_click")
        fun logReportClick(position: String) = at("detail_report_click", position)
        fun helpCenterClick() = at("help_center_click")
        fun mineNotificationClick() = at("mine_notification_click")
        fun mineProfileClick() = at("mine_profile_click")
        fun mineRatingClick() = at("mine_rating_click")
        fun settingsClick() = at("settings_click")
    }

    fun shareClick(position: String) = mAnalytics.run { SensorsDataAPI.sharedInstance().track("share_click", JSONObject().put("position", position)) }

    /**
     * Sends "book_click" with six fixed keys, and sectionId is 0 when left out. With Android's
     * JSONObject, putting a null recommendId removes that key instead of storing null.
     */
    fun logBookClick(index: Int, position: Int, recommendId: Any?, source: String, bookId: String, sectionId: Int = 0) =
        SensorsDataAPI.sharedInstance().track(
            "book_click",
            JSONObject().put("index", index).put("position", position).put("recommend_id", recommendId)
                .put("source", source).put("book_id", bookId).put("section_id", sectionId)
        )

    fun logRecommendBookClick(fromBookId: String, bookId: Any?) =
        SensorsDataAPI.sharedInstance().track("recommend_book_click", JSONObject().put("from_book_id", fromBookId).put("book_id", bookId))

    fun trackMessageMenu(id: String, type: String, bookId: String?, hasImage: Boolean, shown: Boolean) =
        SensorsDataAPI.sharedInstance().track(
            "message_menu",
            JSONObject().put("message_id", id).put("type", type).put("book_id", bookId).put("has_image", hasImage).put("shown", shown)
        )

    /**
     * Maps title and url onto the tag and extra properties of "operation_click"; trackAction does
     * the same under other names.
     */
    fun logActionClick(id: String, type: String, source: String, title: String, url: String) =
        trackClick(id, type, source, title, url)

    fun trackAction(id: String, type: String, source: String, tag: String, extra: String) = trackClick(id, type, source, tag, extra)

    fun trackDialogClick(id: String, type: String, source: String, tag: String, extra: String) =
        track("dialog_click", id, type, source, tag, extra)

    fun logDialogEvent(id: String, type: String, source: String, tag: String, extra: String) =
        track("dialog_exposure", id, type, source, tag, extra)

    /**
     * Shifts its arguments into the generic slots: position becomes event_type, eventId becomes
     * source, groupId becomes tag, and extra is sent empty. b below does the same for
     * "operation_exposure".
     */
    fun trackOperationClick(id: String, position: String, eventId: String, groupId: String) =
        trackClick(id, position, eventId, groupId, "")

    fun b(id: String, position: String, eventId: String, groupId: String) = trackExposure(id, position, eventId, groupId, "")

    /**
     * Uses the same "banner_click" event as Events.g, but with banner_id, position, event_id and
     * group_id properties.
     */
    fun trackBannerClick(id: String, position: String, eventId: String, groupId: String) =
        SensorsDataAPI.sharedInstance().track(
            "banner_click",
            JSONObject().put("banner_id", id).put("position", position).put("event_id", eventId).put("group_id", groupId)
        )

    @JvmStatic
    fun logEvent(name: String, params: Bundle? = null) {
        val properties = JSONObject()
        // Copies every bundle entry under its own key; a null bundle sends the event with no
        // properties.
        params?.keySet()?.forEach { properties.put(it, params.get(it)) }
        SensorsDataAPI.sharedInstance().track(name, properties)
    }

    @JvmStatic
    fun trackExposure(id: String, type: String, source: String, tag: String, extra: String) =
        track("operation_exposure", id, type, source, tag, extra)

    @JvmStatic
    fun trackClick(id: String, type: String, source: String, tag: String, extra: String) =
        track("operation_click", id, type, source, tag, extra)

    /** A book clicked in a list: where it was shown ([page], tab, ranking) and its place. */
    fun trackClick(exId: String?, page: String, rankNum: Int, tabId: String, bookId: String, itemLoc: Int, rankId: String, dataType: String) =
        SensorsDataAPI.sharedInstance().track(
            "book_click",
            JSONObject().put("ex_id", exId).put("page", page).put("rank_num", rankNum).put("tab_id", tabId)
                .put("book_id", bookId).put("item_loc", itemLoc).put("rank_id", rankId).put("data_type", dataType)
        )

    /**
     * Builds the shared payload: id goes to event_id and type to event_type, so callers that pass
     * other data in these slots change what those keys hold.
     */
    private fun track(event: String, id: String, type: String, source: String, tag: String, extra: String) {
        SensorsDataAPI.sharedInstance().track(
            event,
            JSONObject().put("event_id", id).put("event_type", type).put("source", source).put("tag", tag).put("extra", extra)
        )
    }
}
