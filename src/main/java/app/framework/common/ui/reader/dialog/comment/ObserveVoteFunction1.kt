/*
 * Asks the repository to flip a comment's like. VoteCommentFunction1 handles success and
 * VoteCommentFunction2 handles failure, and viewModel.disposables holds the subscription.
 */
package app.framework.common.ui.reader.dialog.comment

import comment.Comment

internal class ObserveVoteFunction1(
    private val viewModel: CommentsViewModel
) : Function1<Pair<Int, Comment>, Unit> {
    override fun invoke(it: Pair<Int, Comment>) {
        val comment = it.second
        val disposable = viewModel.commentRepository.voteComment(comment.id, !comment.isLiked())
                .doOnSuccess(VoteCommentFunction1(comment, viewModel, it))
                .doOnError(VoteCommentFunction2(comment, viewModel, it))
                .subscribe({ }, { })
        viewModel.disposables.add(disposable)
    }
}
