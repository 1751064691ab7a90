/*
 * Once the install referrer connection is set up, this reads the referrer, stores it through
 * AttributionManager and closes the connection.
 */
package group.deny.attribution

import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/** Hands the install referrer to the manager once the Play referrer service answers. */
class ReferrerStateListener(
    private val client: InstallReferrerClient,
    private val manager: AttributionManager
) : InstallReferrerStateListener {
    override fun onInstallReferrerSetupFinished(responseCode: Int) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            // Errors from reading or storing the referrer, such as a manager not yet initialised,
            // are dropped and leave the referrer unset.
            runCatching { manager.setReferrer(client.installReferrer.installReferrer) }
        }
        // The connection ends on every response code, so the listener serves a single setup.
        client.endConnection()
    }

    override fun onInstallReferrerServiceDisconnected() {}
}
