/*
 * Passes the chapter and paragraph of a submitted comment to the reader view model, which adds to
 * that paragraph's comment count.
 */
package app.framework.common.ui.reader_group

import app.framework.common.ui.bookdetail.CommentSubmitListener

class CommentActionListener(
    private val fragment: WelvaNoFragment
) : CommentSubmitListener {
    override fun onCommentAction(chapterId: Int, paragraphIndex: Int) {
        fragment.readerViewModel.addCommentCount(chapterId, paragraphIndex)
    }
}
