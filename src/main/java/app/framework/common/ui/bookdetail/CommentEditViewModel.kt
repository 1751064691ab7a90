package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BalanceMapper
import app.framework.common.injection.RepositoryProvider
import bc.CommentRepository
import cc.CommentSubmitResult
import com.elritix.data.comment.CommentDataRepository
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

class CommentEditViewModel(
    repository: CommentDataRepository,
) : ViewModel() {
    val repository: CommentRepository = repository
    val disposables = CompositeDisposable()
    /**
     * PublishSubject does not replay, so an observer subscribed after a result is emitted misses
     * it.
     */
    val submitResult = PublishSubject<Resource<CommentSubmitResult>>()

    override fun onCleared() {
        disposables.e()
    }

    /**
     * The argument order differs from sendComments, where replyCommentId comes fourth. Success and
     * failure both arrive on submitResult as a Resource, and nothing is retried. The subscription
     * is added to disposables, so onCleared cancels an unfinished submit.
     */
    fun submitComment(replyCommentId: Int, content: String, bookId: Int, chapterId: Int, pos: Int) {
        val upstream = repository.sendComments(bookId, content, chapterId, replyCommentId, pos)
        val consumer1: (CommentSubmitResult) -> Unit = {
            submitResult.onNext(Resource(ResourceStatus.Success, it))
        }
        val mapOnSuccess = BalanceMapper(4, consumer1)
        val doOnSubscribe = io.reactivex.internal.operators.single.d_2(upstream, mapOnSuccess)
        val onError: (Throwable) -> Unit = {
            submitResult.onNext(
                Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc), null)
            )
        }
        val doOnError = FunctionConsumer(6, onError)
        val disposable = io.reactivex.internal.operators.single.c_2(doOnSubscribe, doOnError).i()
        disposables.b(disposable)
    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Only CommentEditViewModel, or a supertype of it, is created. Any other class throws.
            if (modelClass.isAssignableFrom(CommentEditViewModel::class.java)) {
                return CommentEditViewModel(RepositoryProvider.commentRepository()) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
