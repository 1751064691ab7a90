package app.framework.common.ui.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Sends the screens' exposure and click events to SensorsData; nothing shows. */
class SensorsAnalyticsViewModel : ViewModel() {
    private fun send(event: String, vararg pairs: Pair<String, Any?>) =
        SensorsDataAPI.sharedInstance().track(event, JSONObject().apply { pairs.forEach { put(it.first, it.second) } })

    private fun SensorData?.pairs() = arrayOf(
        "book_id" to this?.bookId, "rank_num" to this?.rankNum, "item_loc" to this?.itemLoc, "ex_id" to this?.exId,
        "pos_id" to this?.posId, "rank_type" to this?.rankType, "rank_id" to this?.rankId, "data_type" to this?.dataType
    )

    fun reportBookClick(book: Any?, page: String, data: SensorData?) = send("book_click", "page" to page, *data.pairs())

    fun trackBookExposure(visible: Boolean, page: String, data: SensorData?) {
        if (visible) send("book_exposure", "page" to page, *data.pairs())
    }

    fun reportBookExposure(visible: Boolean, page: String, data: SensorData?) = trackBookExposure(visible, page, data)

    fun bookDisplayEvent(visible: Boolean, page: String, data: SensorData?) = trackBookExposure(visible, page, data)

    fun bookFullDisplayEvent(recommendId: Any?, data: SensorData?, page: String, force: Boolean) =
        send("book_full_exposure", "page" to page, "recommend_id" to recommendId, *data.pairs())

    fun trackModuleExposure(posId: Any?, index: Int, page: String, visible: Boolean) {
        if (visible) send("module_exposure", "pos_id" to posId, "index" to index, "page" to page)
    }

    fun reportPositionExposure(posId: String, index: Int, page: String, visible: Boolean) =
        trackModuleExposure(posId, index, page, visible)

    fun postBookExposure(book: Any?, page: String) = send("book_detail_exposure", "book" to book?.toString(), "page" to page)

    fun postBookDetailEvent(book: Any?, page: String) = send("book_detail", "book" to book?.toString(), "page" to page)

    fun bannerDisplayEvent(type: Any?, id: Any?, position: Any?, force: Boolean, eventId: Any?, groupId: Any?) =
        send("banner_exposure", "type" to type, "id" to id, "position" to position, "event_id" to eventId, "group_id" to groupId)

    fun trackActOperation(type: String, id: String, position: String, visible: Boolean, eventId: Any?, groupId: String) {
        if (visible) send("operation_exposure", "event_type" to type, "event_id" to id, "position" to position, "event" to eventId, "group_id" to groupId)
    }

    fun trackFoldChange(open: Boolean, id: String, type: String, bookId: String?, hasImage: Boolean, shown: Boolean) =
        send("message_fold", "open" to open, "message_id" to id, "type" to type, "book_id" to bookId, "has_image" to hasImage, "shown" to shown)

    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SensorsAnalyticsViewModel() as T
    }
}
