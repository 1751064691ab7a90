/*
 * Opens the comment dialog for one paragraph of the current chapter. Submitted comments go to
 * CommentActionListener, which updates that paragraph's count.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.CommentDialogFragment

class ShowCommentDialogAction(
    private val fragment: WelvaNoFragment,
    private val indexOfParagraph: Int,
    private val paragraphText: String
) : () -> Unit {
    override fun invoke() {
        // 5 is passed through as is. The chapter code falls back to 0 when the chapter detail or
        // its code is null.
        CommentDialogFragment.newInstance(
            5,
            fragment.bookId,
            fragment.readerViewModel.getNetworkData().chapterId,
            fragment.readerViewModel.getNetworkData().chapterDetail?.chapterCode?.toInt()
                ?: (0),
            indexOfParagraph, paragraphText
        ).apply {
            submitListener = CommentActionListener(fragment)
            // The dialog is shown with the fragment's child manager, so it belongs to this
            // fragment.
            show(
                fragment.childFragmentManager,
                "CommentDialogFragment"
            )
        }
    }
}
