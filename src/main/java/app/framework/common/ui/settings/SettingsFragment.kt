/*
 * Runs the settings screen: it shows account, notification, cache and about rows, wires their
 * clicks, and renders results pushed by SettingsViewModel. Clicks on update and clear-cache are
 * throttled and routed to small action classes that call back into this fragment's viewModel,
 * mBinding and inAppUpdateLifecycle, so those members must stay reachable from them. The view
 * model's userInfoSubject, messageSubject and eventSubject are observed on the main thread and
 * collected in disposables. A hidden environment radio group can wipe local data, store the chosen
 * environment and kill the process.
 */
package app.framework.common.ui.settings

import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.bookdetail.BookChannelClickListener
import app.framework.common.ui.bookdetail.CheckedChangeDispatcher
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.dialog.DialogClickListener2
import app.framework.common.ui.discover.SwitchClickListener as DiscoverClickListener
import app.framework.common.ui.reader_group.IndexedFunctionConsumer
import app.ui.binding.SettingsBinding
import com.jakewharton.rxbinding3.view.clicks
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tencent.mmkv.MMKV
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import prefs.AppPreferences

class SettingsFragment :
    BaseBindingFragment<SettingsBinding>(),
    ScreenAutoTracker {


    /**
     * Scoped to this fragment, so the same instance survives configuration changes; the action
     * classes reach it through this property.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            SettingsViewModel.SettingsViewModelFactory()
        )[SettingsViewModel::class.java]
    }
    /**
     * Built on first access with requireActivity, so it must not be touched before the fragment is
     * attached; onViewCreated is its first use here.
     */
    val inAppUpdateLifecycle by lazy {
        SettingsInAppUpdateLifecycle(this, requireActivity())
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SettingsBinding {
        return SettingsBinding.inflate(inflater, container, false)
    }

    /**
     * Rechecked on every resume because notification permission can be changed in system settings
     * while this screen is in the background. Example: logged in with notifications on gives a
     * hidden prompt and a shown divider; logged out with notifications on hides both.
     */
    override fun onResume() {
        super.onResume()
        val hasAccess =
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        mBinding.settingNotifyView.isVisible = !hasAccess
        mBinding.notificationDivider.isVisible =
            RepositoryProvider.sessionState > 0 || !hasAccess
    }
    /**
     * Pairs with addObserver at the end of onViewCreated, so the observer is dropped together with
     * the view it reports into.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        lifecycle.removeObserver(inAppUpdateLifecycle)
    }
    /**
     * The dollar sign is escaped, so the property key is the literal text $title.
     */
    override fun getTrackProperties(): JSONObject {
        return JSONObject().put("\$title", "settings")
    }

    override fun getScreenUrl(): String {
        return "settings"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        imageCacheDir()?.absolutePath
        // The directory may be null here; the size label is filled later by ImageCacheAction from
        // messageSubject, which is subscribed further down.
        viewModel.requestImageCache(imageCacheDir())
        // A sessionState above 0 shows the account row and its divider; otherwise both are hidden.
        mBinding.accountSettings.isVisible = RepositoryProvider.sessionState > 0
        mBinding.logoutDivider.isVisible = RepositoryProvider.sessionState > 0
        mBinding.settingsBottomtext.text = getString(R.string.about_copyright, "1.3.2", "e3d30b6f90")
        mBinding.settingsBottomtext.setOnClickListener { startActivity(Intent(requireContext(), AboutActivity::class.java)) }
        mBinding.toolbar.setNavigationOnClickListener(DialogClickListener2(this, 18))
        mBinding.settingNotifyTurn.setOnClickListener(DiscoverClickListener(this, 17))
        mBinding.aboutPrivacy.setOnClickListener(MultiClickListener(this, 24))
        mBinding.aboutContact.setOnClickListener(BookChannelClickListener(this, 26))
        mBinding.aboutTerms.setOnClickListener { startActivity(CommentActivity.getIntent(requireContext(), 2)) }
        // throttleFirst passes the first tap and drops others for 400 ms: taps at 0, 150 and 450
        // ms give checks at 0 and 450 only.
        mBinding.settingsCheckUpdate.clicks()
            .throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext(IndexedFunctionConsumer(12, CheckUpdateAction(this)))
            .subscribe()
        mBinding.settingsClearCache.clicks().throttleFirst(400L, TimeUnit.MILLISECONDS)
            .doOnNext(IndexedFunctionConsumer(20, ShowClearCacheDialogAction(this)))
            .subscribe()

        mBinding.accountSettings.setOnClickListener(SwitchClickListener(this, 20))
        // The environment selector stays hidden, but its checked button is still synced from the
        // stored value, defaulting to test when none is saved; an unknown stored value leaves
        // nothing checked.
        mBinding.aboutEnvironment.isVisible = false
        when (AppPreferences.mEnvironmentPreference.getString("current_environment", "test") ?: "test") {
            "test" -> mBinding.aboutEnvironment.check(R.id.about_environment1)
            "stage" -> mBinding.aboutEnvironment.check(R.id.about_environment2)
            "product" -> mBinding.aboutEnvironment.check(R.id.about_environment3)
        }

        // The listener is attached only after the initial check above, so restoring the saved
        // choice never reaches it.
        mBinding.aboutEnvironment.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 2))

        // Handlers update views, so results are observed on the main thread. Disposables go into
        // disposables.
        val version = viewModel.userInfoSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(IndexedFunctionConsumer(23, VersionAction(this)))
            .subscribe()
        val imageCache = viewModel.messageSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(IndexedFunctionConsumer(16, ImageCacheAction(this)))
            .subscribe()
        // Both subscriptions are kept in disposables so they can be disposed together with the
        // event subscription below.
        disposables.addAll(version, imageCache)
        disposables.add(
            viewModel.eventSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(app.framework.common.ui.message.ActionConsumer(this, 28))
        )
        // Registered last, after all subscriptions, on the fragment lifecycle; onDestroyView
        // removes it again.
        lifecycle.addObserver(inAppUpdateLifecycle)
    }

    // Glide's disk cache folder inside the app cache, created when missing; null if unavailable.
    private fun imageCacheDir(): File? {
        // Null is returned when the cache directory is missing or the folder cannot be created,
        // for example when a plain file already has that name.
        val cacheDir = requireContext().cacheDir ?: return null
        val dir = File(cacheDir, "image_manager_disk_cache")
        return if (!dir.isDirectory && !dir.mkdirs()) null else dir
    }

    // Wipes local data, stores the chosen environment and restarts the process.
    private suspend fun applyEnvironment(group: RadioGroup) {
        // withContext suspends until the wipe is done, so the preferences below are written only
        // after local data and MMKV are cleared.
        withContext(Dispatchers.IO) {
            File("data/data/" + requireContext().packageName).deleteRecursively()
            MMKV.defaultMMKV().clearAll()
            MMKV.defaultMMKV().clearMemoryCache()
        }

        // Any id other than the two listed, including -1 when nothing is checked, maps to test.
        val env = group.checkedRadioButtonId.let {
            when (it) {
                R.id.about_environment2 -> "stage"
                R.id.about_environment3 -> "product"
                else -> "test"
            }
        }
        // Both values are committed synchronously so they are stored before the process is killed
        // below.
        AppPreferences.mEnvironmentPreference.edit().apply {
            putString("current_environment", env)
                .commit()
            putBoolean("modify_environment", true)
                .commit()
            apply()
        }


        // Ends this process immediately; no code after this line runs.
        Process.killProcess(Process.myPid())
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val DEFAULT_VALUE = 0

        /**
         * Static entry point for a radio-group check change: the wipe runs in the fragment's
         * lifecycleScope, so it is cancelled if the fragment is destroyed first, and the analytics
         * call is made without waiting for it.
         */
        @JvmStatic
        fun onEnvironmentChecked(fragment: SettingsFragment, group: RadioGroup, checkedId: Int) {
            fragment.lifecycleScope.launch {
                fragment.applyEnvironment(group)
            }
            SensorsDataAutoTrackHelper.trackRadioGroup(group, checkedId)
        }
    }
}
