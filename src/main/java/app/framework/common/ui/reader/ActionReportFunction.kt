/*
 * Turns a date value into a Single that reports reading time through the book repository and wraps
 * the outcome in a Resource. A successful ReportResult becomes a Success resource through
 * ActionReportSuccessMapper. Any error is caught and turned into an Error resource with null data,
 * so the returned source never signals an error downstream.
 */
package app.framework.common.ui.reader

import androidx.appcompat.app.y_2
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.rewards.MissionPageCombiner
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import model.ReportResult
import resource.Resource
import resource.ResourceStatus

class ActionReportFunction(private val viewModel: ReaderViewModel) : Function1<Int, SingleSource<out Resource<ReportResult>>> {
    private companion object {
        fun mapSuccess(function: Function1<ReportResult, Resource<ReportResult>>, o: ReportResult): Resource<ReportResult> {
            return function.invoke(o)
        }

        /**
         * Builds the Error status from the throwable, using the text from
         * MissionPageCombiner.describeError as the description. The resource carries no data.
         */
        fun mapError(e: Throwable): Resource<ReportResult> {
            return Resource<ReportResult>(
                ResourceStatus.Error(y_2.a(e, "it", e), MissionPageCombiner.describeError(e, "desc")),
                null
            )
        }
    }

    /**
     * The session state comes from RepositoryProvider, and the third argument passed to
     * reportReadingTime is always true.
     */
    override fun invoke(date: Int): SingleSource<out Resource<ReportResult>> {
        val function = ActionReportSuccessMapper()
        return SingleOnErrorReturn<Resource<ReportResult>>(
            SingleMap<ReportResult, Resource<ReportResult>>(
                viewModel.bookRepository.reportReadingTime(RepositoryProvider.sessionState, date, true),
                Function { o -> mapSuccess(function, o) }
            ),
            Function { e -> mapError(e) },
            null
        )
    }
}
