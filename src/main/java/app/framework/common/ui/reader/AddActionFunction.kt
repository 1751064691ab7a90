/*
 * Turns an array of action ids into a Single that passes them as a list to the rewards
 * repository's addActions. The returned ApiError becomes a Success resource through
 * AddActionSuccessMapper. Failures are caught and replaced with an Error resource holding null
 * data, so the source ends with a value rather than an error.
 */
package app.framework.common.ui.reader

import androidx.appcompat.app.y_2
import app.framework.common.ui.rewards.MissionPageCombiner
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import app.book.model.ApiError
import resource.Resource
import resource.ResourceStatus

class AddActionFunction(private val viewModel: RewardsViewModel) : Function1<IntArray, SingleSource<out Resource<ApiError>>> {
    private companion object {
        fun mapSuccess(function: Function1<ApiError, Resource<ApiError>>, o: ApiError): Resource<ApiError> {
            return function.invoke(o)
        }

        fun mapError(e: Throwable): Resource<ApiError> {
            return Resource<ApiError>(
                ResourceStatus.Error(y_2.a(e, "it", e), MissionPageCombiner.describeError(e, "desc")),
                null
            )
        }
    }

    /**
     * The array is copied into a list in its original order; an empty array is passed on as an
     * empty list.
     */
    override fun invoke(it: IntArray): SingleSource<out Resource<ApiError>> {
        val function = AddActionSuccessMapper()
        return SingleOnErrorReturn<Resource<ApiError>>(
            SingleMap<ApiError, Resource<ApiError>>(
                viewModel.repository.addActions(it.toList()),
                Function { o -> mapSuccess(function, o) }
            ),
            Function { e -> mapError(e) },
            null
        )
    }
}
