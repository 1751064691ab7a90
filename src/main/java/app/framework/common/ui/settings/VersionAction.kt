/*
 * Turns each update-check result from the view model into UI: on error, or when no newer build
 * exists, it hides the progress, re-enables the check button and shows an up-to-date toast;
 * otherwise it opens an update dialog. An updateType of 0 gives an optional dialog whose positive
 * button starts the in-app update and whose showing is timestamped in preferences. Any other type
 * gives a non-cancelable forced dialog whose buttons either start the update or relaunch
 * MainActivity.
 */
package app.framework.common.ui.settings

import android.content.pm.PackageManager
import android.os.Bundle

import androidx.core.view.isVisible

import app.framework.common.ui.dialog.AppUpdateDialog
import app.book.model.UserProfile
import com.joynovel.app.R
import prefs.AppPreferences
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils

internal class VersionAction(private val fragment: SettingsFragment) :
    (Resource<UserProfile>) -> Unit {

    override fun invoke(resource: Resource<UserProfile>) {
        // Only Error and Success change the UI; any other status is ignored.
        when (resource.status) {
            is ResourceStatus.Error -> {
                // An error is reported with the same up-to-date message as the no-update case.
                fragment.mBinding.settingsCheckUpdateProgress.isVisible = false
                fragment.mBinding.settingsCheckUpdate.isEnabled = true
                ToastUtils.showToast(
                    fragment.requireContext(), fragment.getString(R.string.setting_up_to_date))
            }

            // A Success without data does nothing at all, not even hiding the progress view.
            ResourceStatus.Success -> resource.data?.let { userProfile ->
                fragment.mBinding.settingsCheckUpdateProgress.isVisible = false
                fragment.mBinding.settingsCheckUpdate.isEnabled = true
                // The installed versionCode is read from PackageManager; if the package lookup
                // fails it falls back to 0, so any positive profile versionCode counts as newer.
                val curVersionCode = fragment.requireContext().packageManager.let { pm ->
                    try {
                        pm.getPackageInfo(fragment.requireContext().packageName, 128).versionCode
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        0
                    }
                }

                // A dialog appears when the profile's versionCode is higher than the installed
                // one, or when updateStatus is 1 even without a higher code. Example: installed
                // 130 and profile 131 gives a dialog; profile 130 with updateStatus 0 gives the
                // toast.
                if (userProfile.versionCode > curVersionCode || userProfile.updateStatus == 1) {
                    // updateType 0 selects the optional dialog; every other value selects the
                    // forced one.
                    if (userProfile.updateType == 0) {
                        fragment.run {
                            // Only the positive button gets an action here; the negative button
                            // has none assigned.
                            AppUpdateDialog.newInstance(
                                true,
                                getString(R.string.discover_new_version),
                                getString(R.string.version_dia_desc),
                                getString(
                                    R.string.version_dia_negative
                                ),
                                getString(
                                    R.string.version_dia_positive
                                )
                            ).apply {
                                positiveAction = ShowNewVersionDialogAction(fragment, userProfile)
                            }
                                .show(childFragmentManager, null)
                            // The time the optional prompt was shown is saved as
                            // version_check_time in milliseconds; the forced path does not save
                            // it.
                            AppPreferences.mPreferences2.edit().apply {
                                putLong(
                                    "version_check_time",
                                    System.currentTimeMillis()
                                )
                                apply()
                            }
                        }
                    } else {
                        fragment.run {
                            // The forced dialog is built directly with its argument bundle;
                            // isCancelable false stops back presses and outside taps from closing
                            // it, so one of the two buttons must be chosen.
                            AppUpdateDialog().apply {
                                arguments = Bundle().apply {
                                    putString("dia_title", fragment.getString(R.string.discover_new_version))
                                    putString(
                                        "dia_desc",
                                        fragment.getString(R.string.version_dia_desc_forced)
                                    )
                                    putString(
                                        "dia_negative",
                                        fragment.getString(R.string.version_dia_negative_forced)
                                    )
                                    putString(
                                        "dia_positive",
                                        fragment.getString(R.string.version_dia_positive)
                                    )
                                    putBoolean("dia_dismiss", false)
                                }
                                // Declining a forced update relaunches MainActivity through
                                // ForcedVersionCloseAction instead of only closing the dialog.
                                negativeAction = ForcedVersionCloseAction(fragment)
                                positiveAction = ForcedVersionUpdateAction(fragment, userProfile)
                                isCancelable = false
                            }.show(childFragmentManager, null)
                        }
                    }
                } else {
                    // No newer build and no forced status, so only the up-to-date toast is shown.
                    ToastUtils.showToast(
                        fragment.requireContext(), fragment.getString(R.string.setting_up_to_date))
                }
            }

            else -> Unit
        }
    }
}
