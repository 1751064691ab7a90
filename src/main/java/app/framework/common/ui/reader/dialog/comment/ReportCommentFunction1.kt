/*
 * Wraps a report response as Success. Being an object, it holds no state.
 */
package app.framework.common.ui.reader.dialog.comment

import app.book.model.ReportChapter
import resource.Resource
import resource.ResourceStatus

internal object ReportCommentFunction1 : Function1<ReportChapter, Resource<ReportChapter>> {
    override fun invoke(it: ReportChapter): Resource<ReportChapter> = Resource(ResourceStatus.Success, it)
}
