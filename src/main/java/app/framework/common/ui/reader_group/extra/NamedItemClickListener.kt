/*
 * On click, passes the stored name and the item's Book section id, as text, to the callback, then
 * reports the click to the tracking helper.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.book.model.Book

class NamedItemClickListener(
    val itemClick: (String, String) -> Unit,
    val name: String,
    val item: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        itemClick(name, (item as Book).sectionId.toString())
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
