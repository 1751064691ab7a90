/*
 * Negative button of the forced-update dialog: it starts MainActivity with its flag set to true
 * instead of updating.
 */
package app.framework.common.ui.settings

import app.framework.common.ui.main.MainActivity

internal class ForcedVersionCloseAction(private val fragment: SettingsFragment) :
    () -> Unit {
    override fun invoke() {
        MainActivity.start(fragment.requireContext(), true)
    }
}
