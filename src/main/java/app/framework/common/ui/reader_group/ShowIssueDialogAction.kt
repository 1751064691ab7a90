/*
 * Callback for an issue report on selected text. It shows a success toast, then sends the chapter,
 * text, type, paragraph index and selection to the issue view model.
 */
package app.framework.common.ui.reader_group

import com.joynovel.app.R
import util.ToastUtils

class ShowIssueDialogAction(
    private val fragment: WelvaNoFragment,
    private val selectionText: String,
    private val indexOfParagraph: Int
) : (Int, String) -> Unit {
    override fun invoke(type: Int, content: String) {
        // The toast is shown before reportIssue is called, so it appears whatever happens to the
        // report.
        ToastUtils.showToast(
            fragment.requireContext(),
            fragment.getString(R.string.report_issue_success)
        )
        fragment.issueViewModel.reportIssue(
            fragment.bookId,
            fragment.readerViewModel.getNetworkData().chapterId,
            content,
            type,
            indexOfParagraph,
            selectionText
        )
    }
}
