/*
 * Click handler that asks the fragment's view model to check for an app update.
 */
package app.framework.common.ui.settings

internal class CheckUpdateAction(private val fragment: SettingsFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.viewModel.requestUpdate()
    }
}
