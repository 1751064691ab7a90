package app.framework.common.ui.reader.dialog.comment

/** A paragraph's comment count goes down by one when one of its comments is deleted. */
interface ParagraphCommentListener : CommentDeleteListener {
    fun onCountDecrease(chapterIndex: Int, paragraphIndex: Int)

    override fun onCommentDeleted(chapterId: Int, paragraphIndex: Int) = onCountDecrease(chapterId, paragraphIndex)
}
