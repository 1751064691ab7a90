package app.framework.common.ui.reader.dialog.comment

/** Told of a comment deleted, with its chapter and paragraph. */
interface CommentDeleteListener {
    fun onCommentDeleted(chapterId: Int, paragraphIndex: Int)
}
