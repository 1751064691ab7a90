/*
 * Resumes reading from a saved ReadLog when a dialog button is clicked: it shows the bottom bar,
 * stores the log's chapter on the fragment, navigates there, then reports the click to Sensors
 * Data tracking.
 */
package app.framework.common.ui.reader_group

import android.content.DialogInterface
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.book.model.ReadLog

class ReadLogClickListener (val f: WelvaNoFragment, val log: ReadLog) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        f.setBottomBarVisible(true)
        f.chapterEndMode = log.chapterId
        f.getReaderViewModel().navigateTo(log.position, f.chapterEndMode, false)
        SensorsDataAutoTrackHelper.trackDialog(di, i)
    }

}
