/*
 * Wraps a chapter report as a Success resource; it keeps no state, so one shared object serves
 * every call.
 */
package app.framework.common.ui.reader

import app.book.model.ReportChapter
import resource.Resource
import resource.ResourceStatus

internal object ReportChapterMapper : (ReportChapter) -> Resource<ReportChapter> {
    override fun invoke(it: ReportChapter): Resource<ReportChapter> = Resource(ResourceStatus.Success, it)
}
