/*
 * Passes each user profile result, whatever its status, unchanged to the view model's
 * userInfoSubject.
 */
package app.framework.common.ui.settings

import app.book.model.UserProfile
import resource.Resource

internal class UpdateResultConsumer(private val viewModel: SettingsViewModel) : Function1<Resource<UserProfile>, Unit> {
    override fun invoke(result: Resource<UserProfile>) {
        viewModel.userInfoSubject.onNext(result)
    }
}
