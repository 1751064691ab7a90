/*
 * Maps book exposures, detail opens, module and banner exposures and message exposures onto events
 * through AnalyticsHelper. The book events share one helper that puts every SensorData field, the
 * page and any extra pairs into a bundle. Each tracking method sends only under its own condition,
 * such as visible or forceSend, and calls that fail it send nothing.
 */
package app.framework.common.ui.home

import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.Book
import group.deny.app.analytics.AnalyticsHelper

/**
 * Reports what the user sees (books, modules, operation banners) to SensorsData.
 */
class SensorsAnalyticsViewModel : ViewModel() {

    /**
     * Extra pairs come last in bundleOf, so a pair with an existing key such as "page" replaces
     * the earlier value.
     */
    private fun book(event: String, page: String, data: SensorData, vararg extra: Pair<String, Any?>) =
        AnalyticsHelper.logEvent(
            event,
            bundleOf(
                "book_id" to data.bookId, "rank_num" to data.rankNum, "item_loc" to data.itemLoc,
                "ex_id" to data.exId, "pos_id" to data.posId, "tab_id" to data.tabId,
                "rank_id" to data.rankId, "data_type" to data.dataType, "page" to page, *extra
            )
        )

    /** Sent when a book comes into view (visible = true) or leaves it. */
    fun bookDisplayEvent(visible: Boolean, page: String, data: SensorData) {
        // Only a book coming into view sends an event; visible = false sends nothing.
        if (visible) book("book_exposure", page, data)
    }

    fun bookFullDisplayEvent(recommendId: String, data: SensorData, page: String, forceSend: Boolean) {
        if (forceSend) book("book_full_exposure", page, data, "recommend_id" to recommendId)
    }

    /**
     * Uses the same event name as bookFullDisplayEvent, but sends it unconditionally and without
     * recommend_id.
     */
    fun postBookExposure(data: SensorData, page: String) = book("book_full_exposure", page, data)

    fun postBookDetailEvent(book: Book, page: String) =
        AnalyticsHelper.logEvent("book_detail", bundleOf("book_id" to book.id.toString(), "page" to page))

    fun trackModuleExposure(moduleId: String?, position: Int, page: String, visible: Boolean) {
        if (visible) AnalyticsHelper.logEvent("module_exposure", bundleOf("module_id" to moduleId, "position" to position, "page" to page))
    }

    fun trackActOperation(type: String, id: String, position: String, forceSend: Boolean, eventId: String, groupId: String) {
        if (forceSend) AnalyticsHelper.trackExposure(id, type, position, eventId, groupId)
    }

    fun trackFoldChange(visible: Boolean, messageId: String, type: String, bookId: String?, hasImage: Boolean, shown: Boolean) {
        // Sends only when the message is visible and not yet shown; the caller keeps track of
        // shown.
        if (visible && !shown) {
            AnalyticsHelper.logEvent(
                "message_exposure",
                bundleOf("message_id" to messageId, "type" to type, "book_id" to bookId, "has_image" to hasImage)
            )
        }
    }

    /**
     * Takes no arguments, since the view model holds no state.
     */
    class Factory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = SensorsAnalyticsViewModel() as T
    }
}
