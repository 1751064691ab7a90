/*
 * Routes radio group check changes to screen-specific logic chosen by kind, casting fragment to
 * the matching screen type. Kind 0 restyles the report button of a report dialog. Kind 1 reports a
 * sort choice from the library sort dialog and dismisses it. Every other kind hands the event to
 * the settings screen.
 */
package app.framework.common.ui.bookdetail

import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import app.framework.common.ui.library.dialog.LibrarySortDialog
import app.framework.common.ui.settings.SettingsFragment
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 * Shared radio group listener; [kind] selects which screen's handler runs on [fragment].
 */
class CheckedChangeDispatcher(
    val fragment: Fragment,
    val kind: Int,
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (kind) {
            0 -> {
                val dialog = fragment as BookReportDialog
                // The button is restyled only on the first selection, and setting buttonThemed
                // afterwards makes later changes skip it; a null binding throws before anything
                // changes.
                if (!dialog.buttonThemed) {
                    val binding = dialog.binding ?: throw UninitializedPropertyAccessException("mBinding")
                    binding.reportButton.setBackgroundResource(R.drawable.button_theme_round_36)
                    dialog.buttonThemed = true
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            1 -> {
                val dialog = fragment as LibrarySortDialog
                when (checkedId) {
                    // Only these three ids produce a sort code (10, 11 or 12). Any other id sends
                    // nothing, but the dialog is still dismissed.
                    R.id.dialog_library_more_default -> dialog.onSortChanged.invoke(10)
                    R.id.dialog_library_more_recent_reading -> dialog.onSortChanged.invoke(11)
                    R.id.dialog_library_more_time_updated -> dialog.onSortChanged.invoke(12)
                }
                dialog.dismiss()
                SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
            }
            else -> {
                val settingsFragment = fragment as SettingsFragment
                SettingsFragment.onEnvironmentChecked(settingsFragment, group, checkedId)
            }
        }
    }
}
