/*
 * Runs after a failed vote. It clears isVoting and leaves the like state unchanged, publishes the
 * pair as Success, then publishes an Error.
 */
package app.framework.common.ui.reader.dialog.comment

import androidx.appcompat.app.d0_2
import app.framework.common.ui.rewards.MissionPageCombiner
import comment.Comment
import resource.Resource
import resource.ResourceStatus

internal class VoteCommentFunction2(
    private val comment: Comment,
    private val viewModel: CommentsViewModel,
    private val pair: Pair<Int, Comment>
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable) {
        comment.isVoting = false
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Success, pair))
        val code = d0_2.d(it, "it", it)
        val desc = MissionPageCombiner.describeError(it, "desc")
        // This Error carries no data, only the code and desc taken from the throwable.
        viewModel.voteResultSubject.onNext(Resource(ResourceStatus.Error(code, desc), null))
    }
}
