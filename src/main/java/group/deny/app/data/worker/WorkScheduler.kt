/*
 * Builds WorkManager requests from a fixed set of tag strings and enqueues them on a shared
 * WorkManagerImpl that must be assigned before any call. createWorkRequest maps each tag to a
 * worker class and tags the request with the same string, attaching input data or a network
 * constraint where needed. The enqueue helpers pass the request to beginUniqueWork under that
 * name, so a newer request replaces a pending one; ad reports append instead. Callers follow
 * progress through observeWorkInfoByTag, using the tag string or, for chapter downloads, the book
 * id.
 */
package group.deny.app.data.worker

import androidx.lifecycle.LiveData
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkRequest
import androidx.work.impl.WorkManagerImpl
import androidx.work.workDataOf
import app.framework.common.actiondialog.ActionDialogWorker
import group.deny.common.BindAppIdWorker
import java.util.UUID
import java.util.concurrent.TimeUnit

object WorkScheduler {
    /**
     * Must be set before any method here runs; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var workManager: WorkManagerImpl


    /**
     * Picks the worker class by exact tag match and reuses the tag as the request tag, so
     * observeWorkInfoByTag(tag) finds the request. Every branch builds a OneTimeWorkRequest, which
     * is why callers can cast the result. A tag not listed throws IllegalArgumentException, and
     * data is read only by branches that call setInputData.
     */
    fun createWorkRequest(tag: String, data: Data?): WorkRequest {


        return when (tag) {
            "SplashActWorker" -> {
                OneTimeWorkRequest.Builder(SplashActWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "ReportADIDWorker" -> {
                OneTimeWorkRequest.Builder(ReportADIDWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "FinishBenefitsWorker" -> {
                OneTimeWorkRequest.Builder(FinishBenefitsWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "GetVipDailyRewardsWorker" -> {
                OneTimeWorkRequest.Builder(GetVipDailyRewardsWorker::class.java)
                    .addTag(tag)
                    .build()
            }


            "GetVipDailyRewardsWorkerFox" -> {
                OneTimeWorkRequest.Builder(GetVipDailyRewardsWorkerFox::class.java)
                    .addTag(tag)
                    .build()
            }

            "NewUserRecommendWorker" -> {
                OneTimeWorkRequest.Builder(NewUserRecommendWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "SaveUserPrefersWorker" -> {
                // The SaveUserPrefersWorker, BookshelfPushWorker, ClearUserActionDialogDataWorker,
                // AddToBookshelfWorker and AdCovertWorker branches require data; passing null for
                // any of them makes data!! throw NullPointerException.
                OneTimeWorkRequest.Builder(SaveUserPrefersWorker::class.java)
                    .setInputData(data!!)
                    .addTag(tag)
                    .build()
            }

            "InitBookshelfWorker" -> {
                OneTimeWorkRequest.Builder(InitBookshelfWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "BookshelfPullWorker" -> {
                OneTimeWorkRequest.Builder(BookshelfPullWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "BookshelfPushWorker" -> {
                OneTimeWorkRequest.Builder(BookshelfPushWorker::class.java)
                    .setInputData(data!!)
                    .addTag(tag)
                    .build()
            }
            "ClearUserActionDialogDataWorker" -> {
                OneTimeWorkRequest.Builder(ClearUserActionDialogDataWorker::class.java)
                    .setInputData(data!!)
                    .addTag(tag)
                    .build()
            }

            "BookHistoryPullWorker" -> {
                OneTimeWorkRequest.Builder(BookHistoryPullWorker::class.java)
                    .addTag(tag)
                    .build()
            }


            "BookHistoryPushWorker" -> {
                OneTimeWorkRequest.Builder(BookHistoryPushWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "AsyncUserPreferenceWorker" -> {
                OneTimeWorkRequest.Builder(AsyncUserPreferenceWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "ReadingReportWorker" -> {
                OneTimeWorkRequest.Builder(ReadingReportWorker::class.java)
                    .addTag(tag)
                    .build()
            }

            "AddToBookshelfWorker" -> {
                // The CONNECTED constraint keeps the request waiting until the device reports a
                // connected network; the UuidLoginWorker branch below does the same.
                OneTimeWorkRequest.Builder(AddToBookshelfWorker::class.java)
                    .setInputData(data!!)
                    .setConstraints(
                        Constraints(
                            requiredNetworkType = NetworkType.CONNECTED
                        )
                    )
                    .addTag(tag)
                    .build()
            }

            "PushRegisterWorker" -> {
                // The apply form gives the same result as the chained builder calls above.
                OneTimeWorkRequest.Builder(PushRegisterWorker::class.java).apply {
                    this.addTag(tag)
                }.build()
            }

            "BindAppIdWorker" -> {
                OneTimeWorkRequest.Builder(BindAppIdWorker::class.java).apply {
                    this.addTag(tag)
                }.build()
            }

            "H5OfflineCheckWorker" -> {
                OneTimeWorkRequest.Builder(H5OfflineCheckWorker::class.java).apply {
                    this.addTag(tag)
                }.build()
            }

            "ShieldChapterWorker" -> {
                OneTimeWorkRequest.Builder(ShieldChapterWorker::class.java).apply {
                    this.addTag(tag)
                }.build()
            }

            "UuidLoginWorker" -> {
                OneTimeWorkRequest.Builder(UuidLoginWorker::class.java).apply {
                    this.setConstraints(
                        Constraints(
                            requiredNetworkType = NetworkType.CONNECTED
                        )
                    )
                    this.addTag(tag)
                }.build()
            }

            "AdCovertWorker" -> {
                OneTimeWorkRequest.Builder(AdCovertWorker::class.java).apply {
                    this.setInputData(data!!)
                    this.addTag(tag)
                }.build()
            }

            else -> throw IllegalArgumentException("no such TAG to create workRequest")
        }
    }

    /**
     * Each enqueue helper uses the tag string as the unique work name. REPLACE cancels any
     * unfinished request under that name, so rapid repeated calls leave only the latest one to
     * run.
     */
    fun enqueueUuidLogin() {
        val work = createWorkRequest("UuidLoginWorker", null)
        workManager.beginUniqueWork(
            "UuidLoginWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }

    fun enqueuePushRegister() {
        val work = createWorkRequest("PushRegisterWorker", null)
        workManager.beginUniqueWork(
            "PushRegisterWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }


    fun enqueueFinishBenefits() {
        val work = createWorkRequest("FinishBenefitsWorker", null)
        workManager.beginUniqueWork(
            "FinishBenefitsWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }

    fun enqueueReadingReport() {
        val work = createWorkRequest("ReadingReportWorker", null)
        workManager.beginUniqueWork(
            "ReadingReportWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }

    fun enqueueBindAppIdWorker() {
        val work = createWorkRequest("BindAppIdWorker", null)
        workManager.beginUniqueWork(
            "BindAppIdWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }


    /**
     * The IntArray becomes input data under extra_prefers; because of REPLACE, a still-pending
     * save is dropped and only the last array reaches the worker.
     */
    fun enqueueSaveUserPrefers(prefers: IntArray) {
        val data = workDataOf(
            "extra_prefers" to prefers
        )
        val work = createWorkRequest("SaveUserPrefersWorker", data)
        workManager.beginUniqueWork(
            "SaveUserPrefersWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }


    fun enqueueAdCovert(map: Map<String, String>) {
            // Each map entry becomes a string value under its own key, followed by isEmptyReport.
            // Since workDataOf puts the pairs in order, that flag wins if the map also holds the
            // key. An empty map gives data with only isEmptyReport = true.
            val data = workDataOf(
                *(map.map { it.key to it.value }.toTypedArray()),
                "isEmptyReport" to map.isEmpty()
        )
        val work = createWorkRequest("AdCovertWorker", data)
        // APPEND queues this request after any unfinished AdCovertWorker work instead of
        // cancelling it, so reports run one after another. If an earlier request in the chain
        // fails or is cancelled, the appended ones end the same way.
        workManager.beginUniqueWork(
            "AdCovertWorker",
            ExistingWorkPolicy.APPEND,
            work as OneTimeWorkRequest
        ).enqueue()
    }

    fun enqueueBookshelfPush() {
        // is_first is fixed to false for every push from this helper; the branch in
        // createWorkRequest needs non-null data.
        val data = workDataOf(
                "is_first" to false
        )
        val work = createWorkRequest("BookshelfPushWorker", data)
        workManager.beginUniqueWork(
            "BookshelfPushWorker",
            ExistingWorkPolicy.REPLACE,
            work as OneTimeWorkRequest
        ).enqueue()
    }

    /**
     * Also called from enqueueUserChanged and startPeriodicSync; REPLACE merges these overlapping
     * calls into one pending pull.
     */
    fun enqueueBookshelfPull() {
        val work = createWorkRequest("BookshelfPullWorker", null)
        workManager.beginUniqueWork(
            "BookshelfPullWorker",
            ExistingWorkPolicy.REPLACE, work as OneTimeWorkRequest
        ).enqueue()
    }

    /**
     * A new user (the first start's guest, a sign-in, a sign-out) gets the operation dialogs and the
     * splash operation kept under its own id; one signed in after another ([afterUser]) gets its shelf
     * and reading history from the cloud.
     */
    fun enqueueUserChanged(userId: Int, afterUser: Boolean) {
        // The unique name covers the whole chain, so a second user change before it runs replaces
        // both the clear and the ActionDialogWorker after it. ActionDialogWorker starts only after
        // the clear succeeds.
        val clear = createWorkRequest("ClearUserActionDialogDataWorker", workDataOf("user_id" to userId))
        workManager.beginUniqueWork("ClearUserActionDialogDataWorker", ExistingWorkPolicy.REPLACE, clear as OneTimeWorkRequest)
            .then(OneTimeWorkRequest.from(ActionDialogWorker::class.java)).enqueue()
        // SplashActWorker has no unique name, so each call adds another run instead of replacing
        // one.
        workManager.enqueue(createWorkRequest("SplashActWorker", null))
        // With afterUser = false the method stops here; with true it also queues a shelf pull and
        // a history pull.
        if (!afterUser) return
        enqueueBookshelfPull()
        enqueueBookHistoryPull()
    }

    /** Claims a VIP's daily reward; observeWorkInfoByTag("GetVipDailyRewardsWorker") follows the request of the id returned. */
    fun enqueueVipDailyRewards(): UUID {
        val work = createWorkRequest("GetVipDailyRewardsWorker", null)
        workManager.beginUniqueWork("GetVipDailyRewardsWorker", ExistingWorkPolicy.REPLACE, work as OneTimeWorkRequest).enqueue()
        // The id comes from the request that was enqueued, so a caller can pick its entry out of
        // the WorkInfo list for the tag.
        return work.id
    }

    /** Pulls the shelf now and then every 15 minutes (WorkManager's shortest period) while the app is installed. */
    fun startPeriodicSync() {
        enqueueBookshelfPull()
        // KEEP leaves an existing BookshelfPeriodicSync schedule in place and drops this request,
        // so calling this on every start does not restart the period. The request gets no
        // "BookshelfPullWorker" tag, so observeWorkInfoByTag with that tag never returns it.
        workManager.enqueueUniquePeriodicWork(
            "BookshelfPeriodicSync", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequest.Builder(BookshelfPullWorker::class.java, 15, TimeUnit.MINUTES).build()
        )
    }

    /**
     * Unlike the shelf push, the history push passes no input data.
     */
    fun enqueueBookHistoryPush() {
        val work = createWorkRequest("BookHistoryPushWorker", null)
        workManager.beginUniqueWork(
            "BookHistoryPushWorker",
            ExistingWorkPolicy.REPLACE, work as OneTimeWorkRequest
        ).enqueue()
    }

    fun enqueueBookHistoryPull() {
        val work = createWorkRequest("BookHistoryPullWorker", null)
        workManager.beginUniqueWork(
            "BookHistoryPullWorker",
            ExistingWorkPolicy.REPLACE, work as OneTimeWorkRequest
        ).enqueue()
    }

        /**
         * Builds its request directly rather than through createWorkRequest. The book id as a
         * string is both the tag and the unique name; for example, bookId 42 gives "42". Downloads
         * of different books run side by side, a new request for the same book replaces the old
         * one, and observeWorkInfoByTag("42") follows it. ignore_cache is always false from this
         * method.
         */
        fun enqueueDownloadBook(bookId: Int, subscribeOnly: Boolean) {
            val data = workDataOf(
                "book_id" to bookId,
                "ignore_cache" to false,
                "subscribe_only" to subscribeOnly
            )
            val w = OneTimeWorkRequest.Builder(DownloadChaptersWorkerNovelCat::class.java)
                    .setInputData(data)
                    .addTag(bookId.toString())
                    .build()
            workManager.beginUniqueWork(
                bookId.toString(),
                ExistingWorkPolicy.REPLACE,
                w
            ).enqueue()
        }

    /**
     * The LiveData emits the list of WorkInfo for every request with the tag, including finished
     * ones until WorkManager prunes them, and emits again on each state change. A tag with no
     * requests gives an empty list.
     */
    fun observeWorkInfoByTag(tag: String): LiveData<List<WorkInfo>> {
        return workManager.getWorkInfosByTagLiveData(tag)
    }

}
