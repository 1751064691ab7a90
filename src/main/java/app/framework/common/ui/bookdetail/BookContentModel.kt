/*
 * Each subclass is a target of a detail-page row click. The classes carry what their target needs,
 * such as a reply's ids or a book id, while the objects need nothing and are single instances.
 */
package app.framework.common.ui.bookdetail

/** What a click on a row of the detail page asks the screen to open. */
sealed class BookContentModel {
    class Reply(val data: ReplyData) : BookContentModel()
    class RecommendBookItem(val data: RecommendData) : BookContentModel()
    class Activity(val data: BookDetailInfo.ActivityInfo) : BookContentModel()
    class At(val data: AtData) : BookContentModel()
    object Catalog : BookContentModel()
    object TopFans : BookContentModel()
    object GiftWall : BookContentModel()
    object Comments : BookContentModel()
    object Report : BookContentModel()
    object Read : BookContentModel()
    class Share(val info: app.book.model.ShareInfo) : BookContentModel()
    /**
     * The comment's list position travels with it, since BookDetailViewModel.vote takes both.
     */
    class Vote(val position: Int, val comment: comment.Comment) : BookContentModel()

    data class ReplyData(val replyId: Int, val targetReplyId: Int, val commentId: Int)
    data class RecommendData(val book: RecommendBook?)
    data class RecommendBook(val bookId: Int)
    data class AtData(val at: Int)
}
