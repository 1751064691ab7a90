package app.framework.common.ui.bookdetail

/** Told of a comment sent, with its chapter and paragraph. */
interface CommentSendListener {
    fun onCommentSent(chapterId: Int, paragraphIndex: Int)
}
