/*
 * Forwards each received string unchanged to the settings view model's messageSubject.
 */
package app.framework.common.ui.settings

internal class ImageCacheSizeConsumer(private val viewModel: SettingsViewModel) : Function1<String, Unit> {
    override fun invoke(it: String) {
        viewModel.messageSubject.onNext(it)
    }
}
