package androidx.core.view

import android.content.Context
import android.text.format.DateUtils

/** How long ago a moment was, as a list row shows it. */
object a2_2 {

    @JvmStatic
    fun g(context: Context, millis: Long): String =
        DateUtils.getRelativeTimeSpanString(millis, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString()
}
