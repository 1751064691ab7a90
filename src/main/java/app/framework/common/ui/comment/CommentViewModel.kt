package app.framework.common.ui.comment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActOperationConsumer
import app.framework.common.ui.bookdetail.BookDetailFilterHandler
import com.elritix.data.BookDataRepository
import com.elritix.data.BookReportDataRepository
import com.elritix.data.comment.CommentDataRepository
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.n_2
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
    /**
     * All subscriptions are collected here and disposed together in onCleared.
     */
    private val disposables: io.reactivex.disposables.a_2 = io.reactivex.disposables.a_2()
    val commentsSubject:
            io.reactivex.subjects.a_2<Resource<app.book.model.BookListResult<cc.Comment>>> = io.reactivex.subjects.a_2()
    val bookSubject: io.reactivex.subjects.a_2<app.book.model.Book> = io.reactivex.subjects.a_2()
    val voteClickSubject = PublishSubject<Pair<Int, cc.Comment>>()
    val voteSubject = PublishSubject<Resource<Pair<Int, cc.Comment>>>()
    val updateSubject =
        io.reactivex.subjects.a_2<Resource<app.book.model.ReportChapter>>()
    val triggerReportSubject =
        PublishSubject<Resource<Triple<Int, Int, app.book.model.ApiError>>>()

    /**
     * Read by getAllComments; set page and sortType before calling it.
     */
    var page: Int = 0
    /**
     * 1 matches sort option 0 (liked) in CommentSortClickListener.
     */
    var sortType: Int = 1

    init {
        val single = bookRepository
            .getChapterBatchInfo(bookId, false)
        val observerBook: (app.book.model.Book) -> Unit = { book -> bookSubject.onNext(book) }
        val handler = BookDetailFilterHandler(9, observerBook)

        disposables.b(io.reactivex.internal.operators.single.d_2(single, handler).i())
        // Loads the first page at construction, using page 0 and sortType 1.
        getAllComments()

        // repeated vote clicks are throttled before being handled
        val timed = n_2(voteClickSubject).h(400L, TimeUnit.MICROSECONDS)
        // Each click that passes the throttle reaches voteSubject as a success Resource.
        val clickVote: (Pair<Int, cc.Comment>) -> Unit = { click -> voteSubject.onNext(Resource(ResourceStatus.Success, click)) }
        val consumer = ActOperationConsumer(7, clickVote)
        disposables.b(io.reactivex.internal.operators.observable.e_2(timed, consumer, Functions.d, Functions.c).e())

    }

    override fun onCleared() {
        disposables.e()
    }

    /**
     * Every call adds a new subscription; results arrive on commentsSubject, not as a return
     * value.
     */
    fun getAllComments() {
        val single = repository
            .getNewComments(bookId, page, sortType, 1, null, null)
        val toResource: (app.book.model.BookListResult<cc.Comment>) -> Resource<app.book.model.BookListResult<cc.Comment>> =
            { result -> Resource(ResourceStatus.Success, result) }
        @Suppress("UNCHECKED_CAST")
        val mapper = RxFunctionWrapper(0, toResource as (Any?) -> Any?)
        val mapped = io.reactivex.internal.operators.single.i_2(single, mapper)
        // The mapped result passes through ErrorResourceMapper(0) before reaching commentsSubject.
        val recovered = io.reactivex.internal.operators.single.j_2(mapped, ErrorResourceMapper(0), null)
        val emit: (Resource<app.book.model.BookListResult<cc.Comment>>) -> Unit = { result -> commentsSubject.onNext(result) }
        @Suppress("UNCHECKED_CAST")
        val consumer = CallbackConsumer(2, emit as (Any?) -> Unit)
        val disposable = io.reactivex.internal.operators.single.d_2(recovered, consumer).i()
        disposables.b(disposable)
    }

    class CommentViewModelFactory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // isAssignableFrom also accepts ViewModel itself; any other class throws
            // IllegalArgumentException.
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
