/*
 * Loads a book and its comments through RxJava repositories and publishes every outcome on
 * subjects the screen observes, so no method returns data. Each request is wrapped in a Resource
 * whose status is Success, Empty or an Error built by ErrorMapper, so failures arrive as values
 * instead of ending the stream. Every subscription goes into one CompositeDisposable, which is
 * disposed in onCleared. Construction starts the book fetch and the first comment load at once,
 * using the current page and sortType.
 */
package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.Book
import app.book.model.BookListResult
import app.book.model.ReportChapter
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import comment.Comment
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import resource.Resource
import resource.ResourceStatus

class CommentViewModel(
    private val bookId: Int,
    private val repository: CommentDataRepository,
    bookRepository: BookDataRepository,
    private val reportRepository: BookReportDataRepository
) : ViewModel() {
    private val disposables = CompositeDisposable()
    /**
     * A BehaviorSubject replays the latest comment result to each new observer.
     */
    val commentsSubject = BehaviorSubject.create<Resource<BookListResult<Comment>>>()
    val bookSubject = BehaviorSubject.create<Book>()
    /**
     * Input from the screen: the position and comment of a like tap. It is consumed only through
     * the throttled subscription in init.
     */
    val voteClickSubject = PublishSubject.create<Pair<Int, Comment>>()
    /**
     * Output of vote: the same pair after the comment's like state has changed, or an Error.
     */
    val voteSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val updateSubject = PublishSubject.create<Resource<ReportChapter>>()
    /** A deleted comment as (position, comment id). */
    val triggerSubject = PublishSubject.create<Resource<Pair<Int, Int>>>()

    /**
     * Read by loadComments; set page and sortType before calling it.
     */
    var page: Int = 0
    /**
     * Passed straight to getNewComments. The sort listener stores 1 for its first, liked entry.
     */
    var sortType: Int = 1

    init {
        // A null book is skipped and errors are ignored, so bookSubject may never emit.
        disposables.add(bookRepository.getBook(bookId, false).subscribe({ book -> book?.let { bookSubject.onNext(it) } }, {}))
        loadComments()
        // Repeated vote clicks are throttled; each one that passes likes or unlikes its comment.
        disposables.add(voteClickSubject.throttleFirst(400L, TimeUnit.MILLISECONDS).subscribe { click -> vote(click) })
    }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Every call adds a new subscription; results arrive on commentsSubject, not as a return
     * value. A page with no comments is Empty, so paging stops.
     */
    fun loadComments() {
        // Requests pages of 15 comments for the current page and sortType.
        disposables.add(
            repository.getNewComments(bookId, page, 15, 1, sortType, null)
                .map { Resource(if (it.items.isEmpty()) ResourceStatus.Empty else ResourceStatus.Success, it) }
                .onErrorReturn { error(it) }
                .subscribe { result -> commentsSubject.onNext(result) }
        )
    }

    /**
     * Does not reset page, so callers that want the first page set page to 0 first, as the sort
     * listener does.
     */
    fun getAllComments() = loadComments()

    fun loadMoreComments() = loadMore()

    fun loadMore() {
        // The increment happens before the request and stays even when that request fails.
        page++
        loadComments()
    }

    /**
     * Success carries the repository's ReportChapter and goes to updateSubject.
     */
    fun reportComment(commentId: Int, type: Int) {
        disposables.add(
            reportRepository.reportComment(commentId, type)
                .map { Resource(ResourceStatus.Success, it) }
                .onErrorReturn { error(it) }
                .subscribe { result -> updateSubject.onNext(result) }
        )
    }

    /**
     * The repository's own result is discarded; success carries back the caller's position and
     * comment id.
     */
    fun deleteComment(position: Int, commentId: Int) {
        disposables.add(
            repository.deleteComment(commentId)
                .map { Resource(ResourceStatus.Success, position to commentId) }
                .onErrorReturn { error(it) }
                .subscribe { result -> triggerSubject.onNext(result) }
        )
    }

    /**
     * Sends the opposite of the current like state, then changes the comment object in place only
     * after the request succeeds.
     */
    private fun vote(click: Pair<Int, Comment>) {
        val comment = click.second
        disposables.add(
            repository.submitCommentLike(comment.id, !comment.isLiked())
                .map {
                    // The count is changed before likeStatus is rewritten. If isLiked() follows
                    // likeStatus, both lines therefore see the old state: a liked comment with 10
                    // likes ends with 9 and status 0.
                    comment.likeCount += if (comment.isLiked()) -1 else 1
                    comment.likeStatus = if (comment.isLiked()) 0 else 1
                    comment.isVoting = false
                    Resource(ResourceStatus.Success, click)
                }
                .onErrorReturn {
                    // isVoting is cleared on both paths, so a failed vote does not leave the
                    // comment marked as voting.
                    comment.isVoting = false
                    error(it)
                }
                .subscribe { result -> voteSubject.onNext(result) }
        )
    }

    /**
     * It is generic, so one helper fits every subject's Resource type. The Error status carries
     * ErrorMapper's code and description and no data.
     */
    private fun <T> error(e: Throwable): Resource<T> =
        ErrorMapper.fromThrowable(e).let { Resource(ResourceStatus.Error(it.code, it.desc)) }

    /**
     * Supplies bookId and the three repositories from RepositoryProvider; any other requested
     * class throws IllegalArgumentException.
     */
    class CommentViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(CommentViewModel::class.java)) {
                return CommentViewModel(
                    bookId,
                    RepositoryProvider.commentRepository(),
                    RepositoryProvider.bookRepository(),
                    RepositoryProvider.bookReportRepository()
                ) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
