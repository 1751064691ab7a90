package app.framework.common

import android.app.Application
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.framework.common.actiondialog.ActionDialogWorker
import app.framework.common.injection.RepositoryProvider
import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.data.worker.WorkScheduler
import group.deny.attribution.AttributionManager
import group.deny.goodbook.common.config.AppConfig
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import lc.ActionData
import java.util.UUID

/** The application: sets up the settings, repositories and work; SDKs and the account work wait for the privacy agreement (SdkManager). */
class MatrixApplication : Application(), Configuration.Provider {
    /** The user-action dialogs ActionDialogWorker fetched last. */
    var actionData: ActionData? = null

    override fun onCreate() {
        super.onCreate()
        AnalyticsHelper.mContext = this
        prefs.AppPreferences.init(this)
        val prefs = getSharedPreferences("app", 0)
        AppConfig.ib = prefs.getString("ib", null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString("ib", it).apply()
        }
        AppConfig.dataDir = filesDir.path
        AppConfig.rootDir = (getExternalFilesDir(null) ?: filesDir).path
        RepositoryProvider.inject(this)
        AttributionManager.instance.init(this, ClipboardAttributionCallback())
        getSharedPreferences("channel", 0).run {
            getString("fc", null)?.let { AppConfig.channel = it; RepositoryProvider.setChannel(it) }
            getString("media_source", null)?.let { AppConfig.mediaSource = it; RepositoryProvider.setMediaSource(it) }
        }
        WorkScheduler.workManager = WorkManager.getInstance(this) as WorkManagerImpl
        WorkScheduler.workManager.enqueue(OneTimeWorkRequest.from(ActionDialogWorker::class.java))
        RepositoryProvider.registerAdmobManager(this)
        userWatch?.dispose()
        val store = RepositoryProvider.store
        userWatch = store.database.observeUserId().subscribeOn(Schedulers.io()).distinctUntilChanged().buffer(2, 1)
            // The user's works run once the store's session (its id and token) is the new user's; a later change replaces a wait
            .switchMapMaybe { users -> store.sessionChanges.filter { it == users[1] }.firstElement().map { users } }
            .subscribe({ (before, now) -> WorkScheduler.enqueueUserChanged(now, before > 0) }, {})
        if (prefs.getBoolean("privacy_agreed", false)) SdkManager.initialize(this)
    }

    private companion object {
        /** Follows the user signed in, once per process (the stores are). */
        var userWatch: Disposable? = null
    }

    /** WorkManager starts on first use where its start-up provider has not run; its work runs in the app's own process. */
    override fun getWorkManagerConfiguration() = Configuration.Builder().setDefaultProcessName(packageName).build()
}
