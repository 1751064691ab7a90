/*
 * Loads a book's comments page by page into a replayed stream, and passes user votes to a handler
 * at most once per 400 ms window. Construction starts the first load and the vote subscription.
 * reload resets the page to 0, while loadMore requests whatever the page currently is. Each
 * request's result is mapped, turned into an error resource on failure, and handed to a helper.
 * All subscriptions sit in the shared disposables until the view model is cleared, and the nested
 * factory builds instances with repositories from the provider.
 */
package app.framework.common.ui.reader.dialog.comment

import androidx.lifecycle.ViewModel
import group.deny.goodbook.common.config.ErrorMapper
import androidx.lifecycle.ViewModelProvider

import app.framework.common.injection.RepositoryProvider

import app.book.model.ApiError
import app.book.model.BookListResult
import app.book.model.ReportChapter

import comment.Comment

import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

import resource.Resource
import resource.ResourceStatus

class CommentsViewModel(
    private val requestModel: RequestCommentModel,
    val commentRepository: CommentDataRepository,
    val bookReportRepository: BookReportDataRepository
) : ViewModel() {

    /**
     * Page sent with the next request. At 0, the request first emits Loading and its result is
     * held back 400 ms.
     */
    var page = 0

    val disposables = CompositeDisposable()

    /**
     * Behavior subject, so an observer that subscribes late still receives the latest comments
     * state.
     */
    val commentsSubject = BehaviorSubject.create<Resource<BookListResult<Comment>>>()

    val voteSubject = PublishSubject.create<Pair<Int, Comment>>()
    val voteResultSubject = PublishSubject.create<Resource<Pair<Int, Comment>>>()

    val resultSubject = BehaviorSubject.create<Resource<ReportChapter>>()
    val statusSubject = PublishSubject.create<Resource<Triple<Int, Int, ApiError>>>()
    val deleteResult get() = statusSubject

    init {
        getAllComments()
        // throttleFirst forwards a vote and drops any others arriving within the next 400 ms, e.g.
        // taps at 0, 150 and 450 ms forward only the ones at 0 and 450 ms.
        disposables.add(
            voteSubject.hide().throttleFirst(400L, TimeUnit.MILLISECONDS).doOnNext { ObserveVoteFunction1(this).invoke(it) }.subscribe()
        )
    }


    fun loadMore() = getAllComments()

    /** Loads the comments again from the first page. */
    fun reload() {
        page = 0
        getAllComments()
    }

    fun getAllComments() {
        if (page == 0) {
            commentsSubject.onNext(Resource(ResourceStatus.Loading, null))
        }
        disposables.add(
            commentRepository.getNewComments(
                bookId = requestModel.bookId,
                page = page,
                listType = 1,
                type = requestModel.type,
                chapterId = requestModel.chapterId,
                indexOfParagraph = requestModel.indexOfParagraph
            ).map {
                GetAllCommentsFunction1(this).invoke(it)
            }.onErrorReturn {
                // Failures become an Error resource with the mapped code and description, so the
                // chain still ends with a value and that value also passes through the delay.
                Resource(ResourceStatus.Error(ErrorMapper.fromThrowable(it).code, ErrorMapper.fromThrowable(it).desc))
            }
                // Only the first page is delayed before it is shown.
                .delay(if (page == 0) 400L else 0L, TimeUnit.MILLISECONDS)
                .doOnSuccess {
                    GetAllCommentsFunction3(this).invoke(it)
                }.subscribe()
        )
    }


    override fun onCleared() {
        // Disposes pending requests and the vote subscription, so no result reaches the subjects
        // once the view model is cleared.
        disposables.clear()
        super.onCleared()
    }

    class CommentsViewModelFactory(private val requestModel: RequestCommentModel) :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom accepts CommentsViewModel or any of its supertypes; any other class
            // makes create throw.
            return if (modelClass.isAssignableFrom(CommentsViewModel::class.java)) {
                CommentsViewModel(
                    requestModel = requestModel,
                    commentRepository = RepositoryProvider.commentRepository(),
                    bookReportRepository = RepositoryProvider.bookReportRepository()
                ) as T
            } else {
                throw ClassCastException("not CommentsViewModel")
            }
        }
    }

}
