// Stand-in for the Play in-app update flow (Play Core isn't served here): the store reports no update, so nothing downloads.
package group.deny.common

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver

abstract class InAppUpdateLifecycle(val activity: FragmentActivity) : DefaultLifecycleObserver {

    /** Called once a flexible update has downloaded; with no update served it never is. */
    open fun onUpdateDownloaded() {}

    /** Starts an update of the given type (0 flexible, else immediate); the store offers none here. */
    fun startUpdate(updateType: Int) {}

    /** Installs a downloaded update. */
    fun completeUpdate() {}
}
