/*
 * Forwards each report result unchanged to the view model's resultSubject for its observers.
 */
package app.framework.common.ui.reader.dialog.comment

import app.book.model.ReportChapter
import resource.Resource

internal class ReportCommentFunction3(
    private val viewModel: CommentsViewModel
) : Function1<Resource<ReportChapter>, Unit> {
    override fun invoke(it: Resource<ReportChapter>) {
        viewModel.resultSubject.onNext(it)
    }
}
