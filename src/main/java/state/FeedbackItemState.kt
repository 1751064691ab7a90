package state

import app.book.model.FeedbackItem

/** A row of the feedback conversation: the first message, a support reply or a later user message. */
sealed class FeedbackItemState(val item: FeedbackItem) {
    class Image(item: FeedbackItem) : FeedbackItemState(item)
    class Reply(item: FeedbackItem) : FeedbackItemState(item)
    class UserReply(item: FeedbackItem) : FeedbackItemState(item)
}
