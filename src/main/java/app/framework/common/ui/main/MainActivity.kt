package app.framework.common.ui.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import app.framework.common.BaseActivity
import app.framework.common.MatrixApplication
import app.framework.common.SdkManager
import app.framework.common.ui.splash.PrivacyAgreementFragment
import group.deny.app.data.worker.WorkScheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import navigation.Navigator

/** The home page (action open.page.HOME, or the app's ranking link): the tabs of MainFragment, under the privacy agreement until it is accepted. */
class MainActivity : BaseActivity() {

    private var privacyDisposable: Disposable? = null
    private var linkDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (exitRequested(intent)) return
        val prefs = getSharedPreferences("app", MODE_PRIVATE)
        val viewModel = ViewModelProvider(this, MainViewModel.Factory())[MainViewModel::class.java]
        locateRanking(intent)
        privacyDisposable = viewModel.privacyEvent.observe().subscribe {
            prefs.edit().putBoolean(PRIVACY_AGREED, true).apply()
        }
        // A link the attribution SDKs handed in (SdkManager.deepLink) opens here once, through the app's navigator.
        linkDisposable = SdkManager.deepLink.filter { it != openedLink }.observeOn(AndroidSchedulers.mainThread()).subscribe {
            openedLink = it
            Navigator().navigate(this, it.toString(), "deeplink")
        }
        if (savedInstanceState != null) return
        supportFragmentManager.commit { replace(android.R.id.content, MainFragment(), "MainFragment") }
        // the splash shows the operation kept before (UiCallbackHandler.onSplashScreenExit), so the next start's one is fetched here
        WorkScheduler.workManager.enqueue(WorkScheduler.createWorkRequest("SplashActWorker", null))
        if (prefs.getBoolean(PRIVACY_AGREED, false)) {
            SdkManager.initialize(application as MatrixApplication)
        } else {
            supportFragmentManager.commit {
                add(android.R.id.content, PrivacyAgreementFragment(), "PrivacyAgreementFragment")
                addToBackStack(null)
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        exitRequested(intent)
        locateRanking(intent)
    }

    /** The app's ranking link (/ranking?id=) shows Discover's rankings, located on that ranking. */
    private fun locateRanking(intent: Intent) {
        val link = intent.data?.takeIf { it.path == "/ranking" } ?: return
        val viewModel = ViewModelProvider(this, MainViewModel.Factory())[MainViewModel::class.java]
        viewModel.locateRankId = link.getQueryParameter("id")?.toIntOrNull() ?: 0
        viewModel.needLocate = true
        viewModel.currentTab.value = 1
    }

    /** A forced update that is refused closes the app from here. */
    private fun exitRequested(intent: Intent?): Boolean {
        val exit = intent?.getBooleanExtra(EXTRA_EXIT, false) == true
        if (exit) finish()
        return exit
    }

    override fun onDestroy() {
        privacyDisposable?.dispose()
        linkDisposable?.dispose()
        super.onDestroy()
    }

    companion object {
        private const val PRIVACY_AGREED = "privacy_agreed"
        private const val EXTRA_EXIT = "exit"
        /** The attribution link opened last, so that another home screen does not open it again. */
        private var openedLink: Uri? = null

        @JvmStatic
        fun start(context: Context, exit: Boolean) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                    .putExtra(EXTRA_EXIT, exit)
            )
        }
    }
}
