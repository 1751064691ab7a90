package group.deny.goodbook.common.config

import java.util.Calendar

/** The local midnight that begins the day of this time, in milliseconds. */
fun Long.startOfToday(): Long = Calendar.getInstance().apply {
    timeInMillis = this@startOfToday
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}.timeInMillis
