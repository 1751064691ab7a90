package app.framework.common.ui.bookdetail

/** Told of each comment sent from CommentDialogFragment, with its chapter and paragraph. */
interface CommentSubmitListener : CommentSendListener {
    fun onCommentAction(chapterId: Int, paragraphIndex: Int)

    override fun onCommentSent(chapterId: Int, paragraphIndex: Int) = onCommentAction(chapterId, paragraphIndex)
}
