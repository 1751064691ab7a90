/*
 * Background job that adds one book to the default shelf and reports failure, without retry, when
 * the repository call ends in an error.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.framework.common.injection.RepositoryProvider
import kotlinx.coroutines.coroutineScope

/** Adds the book "book_id" to the default shelf once a connection exists. */
internal class AddToBookshelfWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result = coroutineScope {
        // A missing "book_id" reads as 0, which is still passed to the repository.
        val bookId = inputData.getInt("book_id", 0)
        val error = RepositoryProvider.bookShelfRepository().addToDefaultLibrary(bookId).blockingGet()
        if (error == null) Result.success() else Result.failure()
    }
}
