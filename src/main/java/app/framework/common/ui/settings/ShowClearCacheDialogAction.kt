/*
 * Throttled clear-cache click handler: it shows a two-button confirmation dialog in the child
 * fragment manager, and only its right button runs ClearImageAction.
 */
package app.framework.common.ui.settings

import com.joynovel.app.R

internal class ShowClearCacheDialogAction(private val fragment: SettingsFragment) :
    (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        fragment.run {
            CommonTwoDialog.DialogFactory.newInstance(
                null,
                resources.getString(R.string.setting_clear_dia_content),
                null,
                resources.getString(R.string.setting_clear_dia_positive)
            ).apply {
                // this@run is the fragment, not the dialog that apply makes the receiver here.
                onRightClick = ClearImageAction(this@run)
            }.show(childFragmentManager, "ClearCache")
        }
    }
}
