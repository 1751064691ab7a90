package availability

import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability

/** Whether Google Play services can be used here: 0 (SUCCESS) when they can, else the reason code. */
class ServiceAvailability private constructor() {
    fun check(context: Context): Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

    companion object {
        val instance = ServiceAvailability()
    }
}
