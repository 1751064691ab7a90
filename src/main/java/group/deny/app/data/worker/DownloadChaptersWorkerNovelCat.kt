/*
 * Background job that downloads a book's missing chapters one at a time and keeps a DownloadEntity
 * row current so progress can be shown. It loads the book and its chapter list, and may narrow
 * that list to free and bought chapters. It then fetches each chapter not yet stored and saves the
 * downloaded id list after each one. The shared status flag lets other code stop the loop between
 * chapters.
 */
package group.deny.app.data.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker.Result
import androidx.work.WorkerParameters
import app.book.DownloadEntity
import app.book.ImageEntity
import app.framework.common.injection.RepositoryProvider
import com.elritix.data.ChapterDetailCallable
import io.reactivex.Single
import kotlinx.coroutines.coroutineScope

/** Stores the chapters of "book_id" that are not downloaded yet; "subscribe_only" keeps to the bought and free ones. */
class DownloadChaptersWorkerNovelCat(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    companion object {
        /** Set to 2 to stop the running download after the current chapter. */
        @Volatile
        var status = 0
    }

    override suspend fun doWork(): Result = coroutineScope {
        // Cleared at the start so a stop request left over from an earlier run does not end this
        // one at once.
        status = 0
        val bookId = inputData.getInt("book_id", 0)
        val repository = RepositoryProvider.bookRepository()
        val dao = repository.session.database.databaseHolder.database.downloadDao()
        val userId = repository.session.userId()
        try {
            val book = repository.getBook(bookId, false).blockingGet()
            var chapters = repository.loadBookChapters(bookId, 0, false, inputData.getBoolean("ignore_cache", false)).blockingGet()
            if (inputData.getBoolean("subscribe_only", false)) {
                val bought = repository.getSubscriptionChapterIds(bookId).blockingGet()
                // When the whole book is bought no filter is needed; otherwise only free chapters
                // (lockType 0) and bought ids remain.
                if (!bought.wholeSubscribe) chapters = chapters.filter { it.lockType == 0 || it.chapterId in bought.ids }
            }
            val downloaded = repository.getDownloadedChapterIds(bookId).toMutableList()
            val todo = chapters.filter { it.chapterId !in downloaded }
            // The row starts in state 2 with the stored count and the to-do count; e.g. 10
            // chapters with 3 stored give 3 and 7.
            val entity = DownloadEntity(userId, bookId, book.name, book.subclassName, book.cover?.let { ImageEntity(it.vert, it.horz) },
                2, downloaded.size, todo.firstOrNull()?.chapterId ?: 0, System.currentTimeMillis(), todo.size)
            dao.insert(entity)
            for ((index, chapter) in todo.withIndex()) {
                if (status == 2) break
                // The remaining count drops by one per chapter: with 7 to do it reads 7 at the
                // first chapter and 1 at the last.
                dao.updateDownloadInfo(bookId, userId, 2, todo.size - index, chapter.chapterId)
                (ChapterDetailCallable(repository, bookId, chapter.chapterId, false, true, true, false, 0).call() as Single<*>).blockingGet()
                // A locked chapter not bought comes without its text: it is skipped, not downloaded
                if (repository.session.cache.getChapterDetail(bookId, chapter.chapterId)?.content == null) continue
                downloaded.add(chapter.chapterId)
                repository.saveDownloadedChapterIds(bookId, downloaded)
            }
            // A stop through status also reaches here, so a stopped run ends in state 0 with the
            // count it reached and reports success.
            dao.insert(entity.copy(downloadState = 0, downloadedChapterNum = downloaded.size, downloadingChapterNum = 0,
                updateTime = System.currentTimeMillis()))
            Result.success()
        } catch (e: Exception) {
            // Any error resets the row's download info to 0 and fails the job.
            dao.updateDownloadInfo(bookId, userId, 0, 0, 0)
            Result.failure()
        }
    }
}
