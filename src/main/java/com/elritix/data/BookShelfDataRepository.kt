/*
 * Keeps the current user's bookshelf in the local database and syncs it with the cloud. Single
 * books are loaded through GetBookCallable, which uses cacheTtlMillis to decide between the cached
 * row and the network. Folder and shelf edits run as database tasks inside transactions. Reactive
 * reads map DAO rows into BookShelf items. The push sends the whole local shelf, and the pull
 * saves the cloud copy for a folder.
 */
package com.elritix.data

import app.book.model.Book
import com.elritix.common.transform.SingleErrorResolver
import com.elritix.common.transform.network
import com.elritix.data.database.DispatchTask
import com.elritix.data.database.RenameFolderTask
import com.elritix.data.database.ShelfFolderCreateTask
import com.elritix.data.database.ShelfSyncTask
import com.elritix.data.database.UpdateSortOrderTask
import com.elritix.data.network.model.BaseDataModel
import com.elritix.data.network.model.CloudBookDataModel
import com.squareup.moshi.Types
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import mappers.ShelfMapper
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import shelf.RequestBookShelfListModel

class BookShelfDataRepository(val repository: CoreStore) {

    /**
     * Thirty minutes, which is 1,800,000 ms. GetBookCallable compares this with the age of the
     * cached book row.
     */
    val cacheTtlMillis = TimeUnit.MINUTES.toMillis(30L)

    /**
     * Loads the book, from the cache or the network, and puts it on the user's shelf. It then sets
     * its state to 1 and refreshes the row. Any failure up to that point fails the Completable. A
     * failed cloud push afterwards is ignored.
     */
    fun addToDefaultLibrary(bookId: Int): Completable {
        return getBook(bookId, false)
            .flatMap { book ->
                Completable.fromAction { repository.database.addToBookShelf(repository.userId(), book.id) }
                    .toSingleDefault(book)
            }
            .doOnSuccess { book -> updateBookShelfStatus(book.id) }
            .flatMapCompletable {
                Completable.fromAction {
                    repository.database.databaseHolder.database.bookShelfDao().refreshBook(repository.userId(), bookId)
                }
            }
            // The cloud learns of the book, or the next pull would take it off the shelf again.
            .andThen(Completable.defer { pushCloudBookShelfAllWithResponse("") }.onErrorComplete())
    }

    /** Puts each book on the default shelf, one after another. */
    fun addToDefaultBatchLibrary(bookIds: List<Int>): Completable =
        Completable.concat(bookIds.map { addToDefaultLibrary(it) })

    fun saveKeyValue(key: String, value: String) {
        val database = repository.database
        val userId = repository.userId()
        // runInTransaction makes the task's writes land together.
        database.databaseHolder.database.runInTransaction(RenameFolderTask(database, key, value, userId))
    }

    fun deleteBookShelfBooks(bookIds: Set<Int>) {
        val database = repository.database
        val userId = repository.userId()
        // Runs ShelfSyncTask for the current user inside a single transaction.
        database.databaseHolder.database.runInTransaction(ShelfSyncTask(bookIds, database, userId))
    }

    fun updateBookShelfStatus(bookId: Int) {
        val database = repository.database
        val userId = repository.userId()
        // The state is set before the refresh, so the refresh sees state 1.
        database.updateBookState(userId, bookId, 1)
        database.databaseHolder.database.bookShelfDao().refreshBook(userId, bookId)
    }

    fun updateFolderName(folderName: String) {
        val database = repository.database
        val userId = repository.userId()
        // The folder name and a fixed 1 are passed to DispatchTask inside a transaction.
        database.databaseHolder.database.runInTransaction(DispatchTask(database, userId, folderName, 1))
    }

    fun getBook(bookId: Int, forceRefresh: Boolean): Single<Book> {
        // defer runs the cache check at each subscription, on an io thread, rather than when
        // getBook is called.
        return Single.defer(GetBookCallable(this, bookId, forceRefresh)).subscribeOn(Schedulers.io())
    }

    fun getBookShelf(): Flowable<List<BookShelf>> {
        return repository.database.databaseHolder.database.bookShelfDao().getBookShelf(repository.userId())
            .map {
                // latestReadAt and progress are filled with "" and 0 here. getBookShelfAll carries
                // the real values.
                it.map { model ->
                    BookShelf(model.id, model.cover, model.name, model.authorName, "", 0, model.chapterId, model.chapterName, model.chapterUpdatedAt, model.bookShelfStatus)
                }
            }
    }

    fun getBookShelfAll(): Flowable<List<BookShelf>> {
        return repository.database.databaseHolder.database.bookShelfDao().getBookShelfAll(repository.userId())
            .map {
                it.map { model ->
                    BookShelf(
                        model.id,
                        model.cover,
                        model.name,
                        model.authorName,
                        model.latestReadAt,
                        model.progress,
                        model.chapterId,
                        model.chapterName,
                        model.chapterUpdatedAt,
                        model.bookShelfStatus
                    )
                }
            }
    }

    /**
     * Counts by group id alone. No user id is passed to the DAO.
     */
    fun countBooks(groupId: Int): Flowable<Int> = repository.database.databaseHolder.database.bookShelfDao().countBooks(groupId)

    fun getFavoriteBookShelf(groupId: Int): Flowable<List<BookShelf>> {
        return repository.database.databaseHolder.database.bookShelfDao().getFavoriteBookShelf(repository.userId(), groupId)
            .map {
                // Every favourite item gets bookShelfStatus false, whatever is stored.
                it.map { book ->
                    BookShelf(book.id,
                        book.cover,
                        book.name,
                        book.authorName,
                        "",
                        0,
                        book.chapterId,
                        book.chapterName,
                        book.chapterUpdatedAt,
                        false
                    )
                }
            }
    }

    fun updateBookShelfGroup(folderName: String, bookIds: Set<Int>, moveToTop: Boolean) {
        val database = repository.database
        val userId = repository.userId()
        // Runs ShelfFolderCreateTask for the given books inside a transaction, passing moveToTop
        // along.
        database.databaseHolder.database.runInTransaction(
            ShelfFolderCreateTask(database, userId, moveToTop, folderName, bookIds)
        )
    }

    fun pullCloudBookShelfAllWithResponse(groupId: Int, folderName: String): Completable {
        // The raw body is parsed with Moshi as BaseDataModel<CloudBookDataModel>. A body that
        // parses to null fails the stream through the !!.
        val cloudBooks = repository.network.api.pullBookshelf(groupId, folderName)
            .map { response ->
                repository.network.serviceLocator.moshi.adapter<BaseDataModel<CloudBookDataModel>>(
                    Types.newParameterizedType(BaseDataModel::class.java, CloudBookDataModel::class.java)
                ).fromJson(response.string())!!.data
            }
        return cloudBooks.network()
            .flatMapCompletable { model: CloudBookDataModel ->
                Completable.fromAction {
                    // The data is saved under the folder name passed to the pull, for the current
                    // user.
                    repository.database.saveCloudBookShelf(repository.userId(), folderName, model)
                }
            }
    }

    /** [evenEmpty]: a shelf emptied by deleting goes up too, or the next pull would bring its books back. */
    fun pushCloudBookShelfAllWithResponse(folderName: String, evenEmpty: Boolean = false): Completable {
        // This flag, read per user, goes into the request as didMigration.
        val didMigration = repository.cache.getBoolean("uer_is_migration:${repository.userId()}", false)
        val userId = repository.userId()
        // Entities are read synchronously when this method is called, not when the Completable is
        // subscribed.
        val bookShelfEntities = repository.database.databaseHolder.database.bookShelfDao().getBookShelfEntities(userId)
        // An empty shelf, unless evenEmpty, makes the filter complete without a value, so no push request is sent.
        return Single.just(ShelfMapper.toCloudBooks(bookShelfEntities))
            .filter { it.isNotEmpty() || evenEmpty }
            .flatMapSingle { books ->
                val json = repository.cache.client.serializer.adapter(RequestBookShelfListModel::class.java)
                    .toJson(RequestBookShelfListModel(books, didMigration, folderName))
                // The shelf list, migration flag and folder name are sent as one JSON body. The
                // response is then dropped by flatMapCompletable.
                repository.network.api.syncBookshelf(json.toRequestBody("application/json".toMediaType()))
            }
            .compose(SingleErrorResolver())
            .flatMapCompletable { Completable.complete() }
    }

    fun clearBookShelf() {
        val database = repository.database
        val userId = repository.userId()
        // Deletes only the current user's shelf rows.
        database.databaseHolder.database.bookShelfDao().clear(userId)
    }

    fun updateReadProgress(progress: Float, tid: String, folderName: String, bookShelfStatus: Boolean) {
        val database = repository.database
        val userId = repository.userId()
        // Progress, tid, folder name and status reach UpdateSortOrderTask, which runs inside a
        // transaction.
        database.databaseHolder.database.runInTransaction(
            UpdateSortOrderTask(bookShelfStatus, database, progress, tid, userId, folderName)
        )
    }
}
