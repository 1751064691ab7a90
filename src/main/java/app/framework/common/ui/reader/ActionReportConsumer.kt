/*
 * Forwards each reading-time report result to the reader view model's result subject, so that
 * subject's subscribers receive it.
 */
package app.framework.common.ui.reader

import model.ReportResult
import resource.Resource

class ActionReportConsumer(private val viewModel: ReaderViewModel) : Function1<Resource<ReportResult>, Unit> {
    override fun invoke(result: Resource<ReportResult>) {
        viewModel.resultSubject.onNext(result)
    }
}
