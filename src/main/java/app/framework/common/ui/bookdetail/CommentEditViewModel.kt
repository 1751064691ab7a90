/*
 * Sends a book comment through the repository and pushes the outcome, success or mapped error, to
 * submitResult for the screen to observe. Requests are held in disposables, so clearing the view
 * model cancels any that are still running.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import repository.CommentRepository
import resource.Resource
import resource.ResourceStatus

class CommentEditViewModel(
    val repository: CommentRepository,
) : ViewModel() {
    val disposables = CompositeDisposable()
    /**
     * PublishSubject does not replay, so an observer subscribed after a result is emitted misses
     * it. A success carries the new comment's id.
     */
    val submitResult = PublishSubject.create<Resource<String>>()

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each call adds its own subscription, so overlapping calls each emit a result in completion
     * order. The repository takes the arguments in a different order than this method. Errors
     * become an Error resource with null data, so submitResult never receives onError and stays
     * usable for later submissions.
     */
    fun submitComment(replyCommentId: Int, content: String, bookId: Int, chapterId: Int, pos: Int) {
        disposables.add(
            repository.sendComments(bookId, content, chapterId, replyCommentId, pos)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn {
                    Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc), null)
                }
                .subscribe { it -> submitResult.onNext(it) }
        )
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts CommentEditViewModel or any supertype, such as ViewModel
            // itself; any other class throws.
            if (modelClass.isAssignableFrom(CommentEditViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return CommentEditViewModel(RepositoryProvider.commentRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
