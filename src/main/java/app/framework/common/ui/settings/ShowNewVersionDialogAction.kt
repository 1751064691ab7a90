/*
 * Positive action of the optional update dialog; like ForcedVersionUpdateAction, it starts an
 * in-app update with the profile's update type.
 */
package app.framework.common.ui.settings

import app.book.model.UserProfile

internal class ShowNewVersionDialogAction(
    private val fragment: SettingsFragment,
    private val version: UserProfile
) : () -> Unit {
    override fun invoke() {
        fragment.inAppUpdateLifecycle.startUpdate(
            version.updateType
        )
    }
}
