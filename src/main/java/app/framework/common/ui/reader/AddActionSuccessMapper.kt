/*
 * Wraps the ApiError returned on success in a Resource with Success status, with that ApiError as
 * the data.
 */
package app.framework.common.ui.reader

import app.book.model.ApiError
import resource.Resource
import resource.ResourceStatus

class AddActionSuccessMapper : Function1<ApiError, Resource<ApiError>> {
    override fun invoke(it: ApiError): Resource<ApiError> = Resource<ApiError>(ResourceStatus.Success, it)
}
