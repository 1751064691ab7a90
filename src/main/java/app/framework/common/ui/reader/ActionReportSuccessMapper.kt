/*
 * Wraps a ReportResult in a Resource with Success status, keeping the result itself as the data.
 */
package app.framework.common.ui.reader

import model.ReportResult
import resource.Resource
import resource.ResourceStatus

class ActionReportSuccessMapper : Function1<ReportResult, Resource<ReportResult>> {
    override fun invoke(it: ReportResult): Resource<ReportResult> {
        return Resource<ReportResult>(ResourceStatus.Success, it)
    }
}
