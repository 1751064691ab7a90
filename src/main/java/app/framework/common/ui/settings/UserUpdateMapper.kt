/*
 * Wraps each received user profile in a Success resource, the form UpdateResultConsumer passes on.
 */
package app.framework.common.ui.settings

import app.book.model.UserProfile
import resource.Resource
import resource.ResourceStatus

internal object UserUpdateMapper : Function1<UserProfile, Resource<UserProfile>> {
    override fun invoke(it: UserProfile): Resource<UserProfile> {
        return Resource(ResourceStatus.Success, it)
    }
}
