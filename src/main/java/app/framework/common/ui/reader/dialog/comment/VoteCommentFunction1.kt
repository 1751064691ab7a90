/*
 * Runs after a successful vote. It clears isVoting, flips the like state in place, then publishes
 * the (position, comment) pair as Success.
 */
package app.framework.common.ui.reader.dialog.comment

import comment.Comment
import app.book.model.ApiError
import resource.Resource
import resource.ResourceStatus

internal class VoteCommentFunction1(
    private val comment: Comment,
    private val viewModel: CommentsViewModel,
    private val pair: Pair<Int, Comment>
) : Function1<ApiError, Unit> {
    override fun invoke(it: ApiError) {
        comment.isVoting = false
        // Toggle the like state locally once the server accepted the vote.
        if (comment.isLiked()) {
            // For example, liked with 5 likes becomes status 0 with 4, and unliked with 0 becomes
            // status 1 with 1.
            comment.apply {
                likeStatus = 0
                likeCount--
            }
        } else {
            comment.apply {
                likeStatus = 1
                likeCount++
            }
        }
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
    }
}
