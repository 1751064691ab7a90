/*
 * Holds the book, chapter, paragraph and type that select requested comments.
 */
package app.framework.common.ui.reader.dialog.comment

data class RequestCommentModel(
    val bookId: Int,
    val type: Int,
    val chapterId: Int,
    val indexOfParagraph: Int,
    val listType: Int = 2
)
