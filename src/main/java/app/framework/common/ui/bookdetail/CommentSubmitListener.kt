package app.framework.common.ui.bookdetail

/** Told of each comment sent from CommentDialogFragment, with its chapter and paragraph. */
interface CommentSubmitListener {
    fun onCommentAction(chapterId: Int, paragraphIndex: Int)
}
