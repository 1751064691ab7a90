package androidx.core.view

import android.content.Context
import android.text.format.DateUtils

/** How long ago a moment was, as a list row shows it. */
object RelativeTime {

    @JvmStatic
    fun format(context: Context, millis: Long): String =
        DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
