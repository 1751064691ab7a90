/*
 * Positive button of the forced-update dialog: it starts an in-app update using the update type of
 * the UserProfile it was built with.
 */
package app.framework.common.ui.settings

import app.book.model.UserProfile

internal class ForcedVersionUpdateAction(
    private val fragment: SettingsFragment,
    private val version: UserProfile
) : () -> Unit {
    override fun invoke() {
        fragment.inAppUpdateLifecycle.startUpdate(
            version.updateType
        )
    }
}
