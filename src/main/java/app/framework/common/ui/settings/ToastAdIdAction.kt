/*
 * Reads the device advertising ID and shows it in the fragment's selectable adId text view. run
 * should be called from a coroutine off the main thread, since the ID lookup blocks and fails on
 * the main thread; only the view update is posted back to Main through the given scope.
 */
package app.framework.common.ui.settings

import androidx.core.view.isVisible

import com.google.android.gms.ads.identifier.AdvertisingIdClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ToastAdIdAction(
    private val fragment: SettingsFragment
) {
    suspend fun run(scope: CoroutineScope) {
        val adId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(
                fragment.requireContext().applicationContext
            ).id
        } catch (e: Exception) {
            // Any exception from the lookup ends run silently, and the view stays as it was.
            return
        }
        scope.launch(Dispatchers.Main) {
            showAdId(adId)
        }
    }

    private fun showAdId(adId: String?) {
        fragment.mBinding.adId.isVisible = true
        fragment.mBinding.adId.setTextIsSelectable(true)
        fragment.mBinding.adId.text = adId
    }
}
