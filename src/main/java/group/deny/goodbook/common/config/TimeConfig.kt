package group.deny.goodbook.common.config

import java.util.Date

/** The server's clock as seen from this device, learnt from the responses' Date header. */
object TimeConfig {
    /** Server time minus device time, in milliseconds. */
    @Volatile
    var offset = 0L

    fun sync(serverDate: Date?) {
        if (serverDate != null) offset = serverDate.time - System.currentTimeMillis()
    }

    /** The server time at device time [localMillis]. */
    fun correctTime(localMillis: Long) = localMillis + offset
}
