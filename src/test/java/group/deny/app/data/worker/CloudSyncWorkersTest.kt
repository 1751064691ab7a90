/*
 * Runs the app's WorkManager jobs as WorkScheduler creates and enqueues them, against the
 * BackendServer that WithBackend provides, and checks their effects through repositories and DAOs.
 * The jobs covered are push-id registration, bookshelf push and pull, the reading-time report,
 * reading-history push and pull, and chapter download. run builds and enqueues a request itself
 * and follows it by id. finished waits by tag on work that WorkScheduler's own helpers enqueued,
 * and moves the looper clock as it waits. A second class stops the server after sign-in and
 * expects the jobs to fail.
 */
package group.deny.app.data.worker

import app.framework.common.ui.library.WithBackend
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.workDataOf
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.library.io
import app.framework.common.ui.library.signIn
import app.framework.common.ui.library.startBackend
import app.framework.common.ui.library.startWork
import app.framework.common.ui.library.waitFor
import group.deny.goodbook.common.config.startOfToday
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import java.time.Duration

/** Waits for the work of [tag]; the clock runs a second a turn, so that a retry's back-off (30 s) passes too. */
private fun finished(tag: String): WorkInfo.State {
    var state: WorkInfo.State? = null
    waitFor("$tag finishes") {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Takes the last work info listed for the tag; it stays null until any exists, which keeps
        // the wait going.
        state = WorkScheduler.workManager.getWorkInfosByTag(tag).get().lastOrNull()?.state
        state?.isFinished == true
    }
    return state!!
}

/**
 * Unlike finished, this builds the request, enqueues it, and follows it by its own id, without
 * moving the looper clock.
 */
private fun run(tag: String, data: androidx.work.Data? = null): WorkInfo.State {
    val request: WorkRequest = WorkScheduler.createWorkRequest(tag, data)
    WorkScheduler.workManager.enqueue(request)
    var state: WorkInfo.State? = null
    waitFor("$tag finishes") {
        state = WorkScheduler.workManager.getWorkInfoById(request.id).get()?.state
        state?.isFinished == true
    }
    return state!!
}

/** The background jobs as WorkScheduler builds and enqueues them, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CloudSyncWorkersTest : WithBackend() {
    @Before
    fun work() = startWork()

    @Test
    fun theSignedInUsersPushIdIsRegistered() {
        signIn()
        prefs.AppPreferences.mPreferences.edit().putString("fcm_token", "push-1").commit()
        assertEquals(WorkInfo.State.SUCCEEDED, run("PushRegisterWorker"))
        // The install report that carries push_id push-1 must also carry the signed-in user's id.
        assertEquals(RepositoryProvider.sessionState, BackendServer.installReports.last { it["push_id"] == "push-1" }["user_id"])
    }

    @Test
    fun shelfPushedToTheCloudComesBackThroughThePull() {
        signIn()
        val shelf = RepositoryProvider.bookShelfRepository()
        fun shelfIds() = io { shelf.getBookShelf().blockingFirst().map { it.id } }
        // book_id 1 goes in as input data, and the worker puts book 1 on the local shelf.
        assertEquals(WorkInfo.State.SUCCEEDED, run("AddToBookshelfWorker", workDataOf("book_id" to 1)))
        assertEquals(listOf(1), shelfIds())

        // The shelf is pushed, cleared locally and pulled back, so book 1 can only return from the
        // cloud copy.
        WorkScheduler.enqueueBookshelfPush()
        assertEquals(WorkInfo.State.SUCCEEDED, finished("BookshelfPushWorker"))
        io { shelf.clearBookShelf() }
        assertEquals(emptyList<Int>(), shelfIds())
        WorkScheduler.enqueueBookshelfPull()
        assertEquals(WorkInfo.State.SUCCEEDED, finished("BookshelfPullWorker"))
        assertEquals(listOf(1), shelfIds())
    }

    @Test
    fun shelfPullDropsWhatTheCloudNoLongerHoldsAndUpdatesTheRest() {
        signIn()
        val shelf = RepositoryProvider.bookShelfRepository()
        val dao = RepositoryProvider.store.database.databaseHolder.database.bookShelfDao()
        val user = RepositoryProvider.sessionState
        // Books 1 and 2 go on the local shelf first.
        io { shelf.addToDefaultBatchLibrary(listOf(1, 2)).blockingAwait() }
        // Books added here reach the cloud, so that a pull keeps them
        io { shelf.pullCloudBookShelfAllWithResponse(0, "").blockingAwait() }
        assertEquals(setOf(1, 2), io { shelf.getBookShelf().blockingFirst().map { it.id }.toSet() })
        // Another device takes book 2 off the shelf; here book 1 is kept as before its last chapter
        val book2 = io { dao.findByBookId(user, "2")!!.also { dao.deleteBook(user, 2) } }
        // The push now sends only book 1, so the cloud no longer holds book 2 when that row is put
        // back locally just after.
        io { shelf.pushCloudBookShelfAllWithResponse("").blockingAwait() }
        io { dao.insert(book2); dao.insert(dao.findByBookId(user, "1")!!.copy(bookChapters = 3, lastChapterTitle = "Old")) }
        WorkScheduler.enqueueBookshelfPull()
        assertEquals(WorkInfo.State.SUCCEEDED, finished("BookshelfPullWorker"))
        val books = io { shelf.getBookShelf().blockingFirst() }
        // After the pull, only book 1 remains, with the cloud's chapter name "The Thaw" replacing
        // "Old" and bookShelfStatus true; book 2 is dropped because the cloud lacks it.
        assertEquals(listOf(listOf(1, "The Thaw", true)), books.map { listOf(it.id, it.chapterName, it.bookShelfStatus) })
    }

    @Test
    fun todaysReadingTimeIsReportedOnce() {
        signIn()
        val books = RepositoryProvider.bookRepository()
        // The start of today in seconds, as an Int, which is the day key the reading time is saved
        // under.
        val today = (System.currentTimeMillis().startOfToday() / 1000).toInt()
        io { books.saveReadingTime(today, 1) }
        assertEquals(WorkInfo.State.SUCCEEDED, run("ReadingReportWorker"))
        // What was sent is settled: reporting again adds nothing to the server's total
        assertEquals(1, books.reportReading(RepositoryProvider.sessionState, today, false).blockingGet())
    }

    @Test
    fun readingHistoryPushedToTheCloudComesBackIntoTheLibrary() {
        signIn()
        val books = RepositoryProvider.bookRepository()
        io { books.saveHistory(2) }
        assertEquals(WorkInfo.State.SUCCEEDED, run("BookHistoryPushWorker"))
        // The history is cleared locally, so the library row checked below can only come from the
        // pull.
        io { books.clearHistory() }
        WorkScheduler.enqueueBookHistoryPull()
        assertEquals(WorkInfo.State.SUCCEEDED, finished("BookHistoryPullWorker"))
        val library = RepositoryProvider.store.database.databaseHolder.database.libraryDao()
        // The library must hold a row for the signed-in user and book 2.
        assertEquals(2, io { library.find(RepositoryProvider.sessionState, 2)!!.bookId })
    }

    @Test
    fun downloadKeepsToTheFreeChaptersWhenOnlySubscribedOnesAreAsked() {
        signIn()
        val books = RepositoryProvider.bookRepository()
        // This download is tagged with the book id, so finished waits on the tag "1"; only
        // chapters 101 and 102 end up stored.
        WorkScheduler.enqueueDownloadBook(1, true)
        assertEquals(WorkInfo.State.SUCCEEDED, finished("1"))
        assertEquals(listOf(101, 102), io { books.getDownloadedChapterIds(1) })
    }
}

/** Apart, in a process of its own: a restarted server has forgotten the session that the app keeps. */
@RunWith(RobolectricTestRunner::class)
class CloudSyncWithoutTheServerTest {
    companion object {
        /**
         * JUnit needs a static method for BeforeClass, hence JvmStatic in the companion; the
         * server starts once for the whole class rather than before each test.
         */
        @BeforeClass @JvmStatic
        fun backend() = startBackend()
    }

    @Before
    fun work() = startWork()

    @Test
    fun workFails() {
        signIn()
        // The server stops after sign-in, so the jobs run with a session but have nothing to
        // reach; both the push (waited on by tag) and the report (waited on by id) must end
        // FAILED.
        BackendServer.stop()
        WorkScheduler.enqueueBookshelfPush()
        assertEquals(WorkInfo.State.FAILED, finished("BookshelfPushWorker"))
        assertEquals(WorkInfo.State.FAILED, run("ReadingReportWorker"))
    }
}
