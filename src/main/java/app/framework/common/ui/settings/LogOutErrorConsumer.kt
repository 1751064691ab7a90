/*
 * Ignores the error itself and emits a fresh placeholder object on eventSubject.
 */
package app.framework.common.ui.settings

internal class LogOutErrorConsumer(private val viewModel: SettingsViewModel) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        viewModel.eventSubject.onNext(Any())
    }
}
