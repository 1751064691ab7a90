/*
 * Loads a book's detail page for bookId as soon as the view model is created and publishes each
 * part to its own subject. BehaviorSubjects hold page state, such as the book, comments and
 * library state, and replay the last value to a screen that subscribes again. PublishSubjects
 * carry one-off events such as errors, vote results, report lists and the read request. Every
 * subscription joins disposables, which onCleared disposes.
 */
package app.framework.common.ui.bookdetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.Book
import app.book.model.BookChapter
import app.book.model.BookExtension2
import app.book.model.BookListResult
import app.book.model.Recommend
import app.book.model.ShareInfo
import app.book.model.TortBookInfo
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.BookDataRepository
import com.elritix.data.BookShelfDataRepository
import com.elritix.data.ProfileDataRepository
import com.elritix.data.RecommendDataRepository
import com.elritix.data.comment.CommentDataRepository
import comment.Comment
import group.deny.goodbook.common.config.ErrorMapper
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import model.RewardTopThree
import repository.BookRepository
import resource.Resource
import resource.ResourceStatus

/** Loads one book's detail page and sends the page's library, vote, share and report requests. */
class BookDetailViewModel(
    val bookId: Int,
    private val books: BookDataRepository,
    val shareRepository: ProfileDataRepository,
    private val commentRepository: CommentDataRepository,
    private val shelfRepository: BookShelfDataRepository,
    private val recommendRepository: RecommendDataRepository
) : ViewModel() {

    /**
     * The same object as books, typed as the BookRepository interface.
     */
    val bookRepository: BookRepository = books

    val disposables = CompositeDisposable()

    val book = BehaviorSubject.create<Book>()
    val bookError = PublishSubject.create<Throwable>()
    val comments = BehaviorSubject.create<BookListResult<Comment>>()
    val recommend = BehaviorSubject.create<Recommend>()
    val otherBooks = BehaviorSubject.create<List<Book>>()
    val bookFav = BehaviorSubject.create<Boolean>()
    /** True once the library holds the book, so it cannot be added again. */
    val libraryFull = BehaviorSubject.create<Boolean>()
    val voteResult = PublishSubject.create<Resource<Pair<Int, Comment>>>()
    val clickVoteProofread = PublishSubject.create<Pair<Int, Comment>>()
    val shareInfo = BehaviorSubject.create<Resource<ShareInfo>>()
    val reportInfo = PublishSubject.create<Resource<List<TortBookInfo>>>()
    val rewardInfo = BehaviorSubject.create<RewardTopThree>()
    val deleteMessage = PublishSubject.create<Int>()
    val deleteResult = PublishSubject.create<Resource<Int>>()
    val extension = BehaviorSubject.create<BookExtension2>()
    val items = BehaviorSubject.create<List<BookChapter>>()
    /** The book to open in the reader; the screen starts it. */
    val readBook = PublishSubject.create<Int>()

    init {
        // Both run at construction, so a screen subscribing later still gets the BehaviorSubject
        // values.
        loadBook(bookId.toString())
        refreshBookFav()
    }

    fun loadBook(id: String) {
        // An id that is not a number falls back to the constructor's book: "abc" loads bookId,
        // while "42" loads 42.
        val bookId = id.toIntOrNull() ?: this.bookId
        // Only a failure of the book itself reaches the screen, through bookError; the parts below
        // swallow their errors and keep their last value.
        disposables.add(bookRepository.getBook(bookId, true).subscribe({ book.onNext(it) }, { bookError.onNext(it) }))
        disposables.add(bookRepository.getBookExtension(bookId, false).subscribe({ extension.onNext(it) }, {}))
        disposables.add(bookRepository.getCatalog(bookId, false).subscribe({ items.onNext(it) }, {}))
        disposables.add(commentRepository.getNewComments(bookId, 0, 10, null, null, null).subscribe({ comments.onNext(it) }, {}))
        @Suppress("UNCHECKED_CAST")
        disposables.add((recommendRepository.getBookHotList(bookId, null) as Single<Recommend>).subscribe({ recommend.onNext(it) }, {}))
        @Suppress("UNCHECKED_CAST")
        disposables.add(books.getSimilarHotUnreadBook(bookId, 4).subscribe({ otherBooks.onNext(it as List<Book>) }, {}))
        refreshRewardInfo()
    }

    fun read() {
        // The history write runs on the io scheduler and is not waited for: readBook fires at
        // once, and a failed save is ignored.
        disposables.add(io.reactivex.Completable.fromAction { bookRepository.saveHistory(bookId) }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe({}, {}))
        readBook.onNext(bookId)
    }

    fun addBookFav(id: String) {
        disposables.add(
            shelfRepository.addToDefaultLibrary(id.toIntOrNull() ?: bookId).subscribe({ refreshBookFav() }, {})
        )
    }

    fun refreshBookFav() {
        disposables.add(
            shelfRepository.getBookShelf().firstOrError().map { shelf -> shelf.any { it.id == bookId } }
                .subscribe({
                    bookFav.onNext(it)
                    // libraryFull gets the same value as bookFav.
                    libraryFull.onNext(it)
                }, {})
        )
    }

    fun refreshRewardInfo() {
        disposables.add(bookRepository.getRewardTopThree(bookId).subscribe({ rewardInfo.onNext(it) }, {}))
    }

    /** Likes or unlikes the comment at [position]; the like shows once the server accepted it. */
    fun vote(position: Int, comment: Comment) {
        disposables.add(
            commentRepository.submitCommentLike(comment.id, !comment.isLiked()).subscribe({
                comment.isVoting = false
                // A liked comment with 5 likes becomes unliked with 4, and an unliked one with 5
                // becomes liked with 6.
                if (comment.isLiked()) {
                    comment.likeStatus = 0
                    comment.likeCount--
                } else {
                    comment.likeStatus = 1
                    comment.likeCount++
                }
                voteResult.onNext(Resource(ResourceStatus.Success, Pair(position, comment)))
            }, {
                // On failure isVoting is cleared as well, while the like state and count stay as
                // they were.
                comment.isVoting = false
                voteResult.onNext(error(it))
            })
        )
    }

    fun loadReportInfo() {
        disposables.add(bookRepository.getReportInfo(bookId).subscribe({ onReportInfoLoaded(it) }, { onReportInfoFailed(it) }))
    }

    /**
     * Nothing here starts a share request; the share pair only publishes what it is given, each
     * result wrapped as a Resource.
     */
    fun onReportInfoLoaded(infos: List<TortBookInfo>) = reportInfo.onNext(Resource(ResourceStatus.Success, infos))

    fun onReportInfoFailed(e: Throwable) = reportInfo.onNext(error(e))

    fun onShareInfoLoaded(info: ShareInfo) = shareInfo.onNext(Resource(ResourceStatus.Success, info))

    fun onShareInfoFailed(e: Throwable) = shareInfo.onNext(error(e))

    /**
     * ErrorMapper turns the throwable into a code and a description; the Resource carries no data.
     */
    private fun <T> error(e: Throwable): Resource<T> =
        ErrorMapper.fromThrowable(e).let { Resource(ResourceStatus.Error(it.code, it.desc), null) }

    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * Each screen's bookId goes into its view model; the repositories come from
     * RepositoryProvider.
     */
    class Factory(private val bookId: Int) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = BookDetailViewModel(
            bookId,
            RepositoryProvider.bookRepository(),
            RepositoryProvider.profileRepository(),
            RepositoryProvider.commentRepository(),
            RepositoryProvider.bookShelfRepository(),
            RepositoryProvider.recommendRepository()
        ) as T
    }
}
