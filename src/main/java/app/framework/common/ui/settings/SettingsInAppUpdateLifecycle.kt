/*
 * Adds the settings screen's reaction to a finished in-app update download: an indefinite snackbar
 * offering to install. The fragment creates it lazily, registers it on its lifecycle in
 * onViewCreated and removes it in onDestroyView, while the update actions call startUpdate on it.
 * The snackbar and its colours come from the fragment's binding and resources, so it only works
 * while the fragment view exists.
 */
package app.framework.common.ui.settings

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity

import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout

import com.joynovel.app.R

import group.deny.common.InAppUpdateLifecycle

class SettingsInAppUpdateLifecycle(
    private val fragment: SettingsFragment,
    activity: FragmentActivity
) : InAppUpdateLifecycle(activity) {

    /**
     * LENGTH_INDEFINITE keeps the install prompt on screen until it is acted on or dismissed.
     */
    override fun onUpdateDownloaded() {
        Snackbar.make(
            fragment.mBinding.coordinatorLayout,
            fragment.getString(R.string.in_app_update_desc), Snackbar.LENGTH_INDEFINITE
        ).apply {
            // The action text is recoloured by casting the snackbar view's first child to
            // SnackbarContentLayout, which requires the standard snackbar layout.
            setAction(
                fragment.getString(R.string.in_app_update_install),
                app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener(fragment, 20)
            )
            ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView.setTextColor(
                fragment.resources.getColor(
                    R.color.bg_sign_user_color
                )
            )
        }.show()
    }
}
