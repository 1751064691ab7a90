/*
 * Writes the cache-size text emitted by the view model's messageSubject into the settings
 * cache-size label.
 */
package app.framework.common.ui.settings

internal class ImageCacheAction(private val fragment: SettingsFragment) :
    (String) -> Unit {
    override fun invoke(cacheSize: String) {
        fragment.mBinding.settingsCacheSize.text = cacheSize
    }
}
