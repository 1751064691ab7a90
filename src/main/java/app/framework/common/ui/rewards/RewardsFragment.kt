/*
 * Runs the rewards screen: a list of check-in days, daily, reading, one-off and ad tasks drawn by
 * MissionPointController from MissionViewModel streams. onViewCreated builds the loading dialog,
 * state helper and controller. It attaches click listeners that push requests into view model
 * subjects, then subscribes to the result streams, whose handlers update the controller, dialogs
 * and toasts. Ad callbacks finish a wait begun by an ad click, and pendingItem, resumeTime and
 * needsRefresh carry a task that left the screen over to the next onResume. All subscriptions sit
 * in disposables2 until onDestroyView, and the Tapjoy placement is only assigned at the end of
 * onViewCreated.
 */
package app.framework.common.ui.rewards

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.d0_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.book.model.BenefitItem
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.rewards.dialog.CheckInSuccessDialog
import app.framework.common.ui.rewards.domain.AdItem
import app.framework.common.ui.rewards.domain.AdsGroup
import app.framework.common.ui.rewards.domain.CheckInGroup
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.MissionListBinding
import util.ToastUtils
import com.appsflyer.AppsFlyerLib
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.tapjoy.TJPlacement
import com.tapjoy.Tapjoy
import com.tapjoy.sdk.R as TapjoyR
import group.deny.ad.admob.AdDelegateFragment
import group.deny.ad.admob.AdDelegateLazy
import group.deny.ad.admob.AdLoadingCallback
import group.deny.ad.admob.LoadingState
import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.data.worker.WorkScheduler
import group.deny.app.util.ShareUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import adconfig.AdsConfig
import resource.ResourceStatus
import helper.CheckInPopupHelper
import loading.LoadingDialog

class RewardsFragment : BaseBindingFragment<MissionListBinding>(), ScreenAutoTracker, AdLoadingCallback {
    /**
     * Filled by onConfigsLoaded from the "check_in" entry; its multipleTaskPoint feeds the
     * check-in group and success dialog, which use 0 while this is still null.
     */
    var checkInConfig: AdsConfig? = null
    /**
     * Holds every stream subscription made in onViewCreated; onDestroyView clears it, which
     * disposes them and leaves the container usable when the view is created again.
     */
    private val disposables2 = CompositeDisposable()
    /**
     * Ad page waiting for its ad to load, blank when none is waiting. It is set when showAdIfReady
     * returns false and cleared by onAdLoadingChanged on LOADED or FAILED.
     */
    var pendingAdPage = ""
    /**
     * Today's premium from the last successful mission page, cut to Int; shown in the check-in
     * success dialog and sent with the check_in analytics event.
     */
    var voucherCount = 0

    lateinit var controller: MissionPointController

    /**
     * Set after a daily task opens something outside this screen; onResume clears it and reloads
     * the page, but only when resumeTime is 0.
     */
    var needsRefresh = false
    /**
     * Wall-clock millis when a timed web task was opened, 0 meaning no timer; onResume compares
     * the elapsed time with the task's taskSeconds and then resets it to 0.
     */
    var resumeTime = 0L

    /**
     * Timed task started from the daily list; onResume reports it finished only if enough time
     * passed, and drops it either way.
     */
    var pendingItem: BenefitItem? = null
    /**
     * Index of the check-in day that the check-in result handler copies with status 2.
     */
    var checkInPosition: Int = 0
    lateinit var stateHelper: DefaultStateHelper

    /**
     * One loading dialog shared by ad waits, timed web tasks and reward claims, with its message
     * replaced per use; the offerwall and share flows use loadingDialog instead.
     */
    lateinit var dialog: LoadingDialog

    /**
     * Assigned at the end of onViewCreated; the point-store listener reads it, so it must not run
     * before then.
     */
    lateinit var offerwallPlacement: TJPlacement

    /**
     * Set when the point store is opened before the placement has content ready; this class only
     * ever sets it to true.
     */
    var showOfferwallWhenReady = false

    /**
     * Builds the ad delegate on first access from a new AdDelegateFragment, with this fragment
     * passed in.
     */
    private val adsDelegateLazy = AdDelegateLazy({ AdDelegateFragment() }, this)
    val adsDelegate by adsDelegateLazy

    /**
     * Lazy because requireContext throws until the fragment is attached.
     */
    private val loadingDialogLazy = lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }
    val loadingDialog by loadingDialogLazy

    /**
     * ViewModelProvider keyed on this fragment returns the same MissionViewModel across
     * configuration changes of the fragment.
     */
    private val missionViewModelLazy = lazy {
        ViewModelProvider(this, MissionViewModel.MissionViewModelFactory()).get(MissionViewModel::class.java)
    }
    val missionViewModel by missionViewModelLazy

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MissionListBinding {
        // Inflated without attaching; the container only supplies layout params.
        return MissionListBinding.bind(inflater.inflate(R.layout.mission_frag, container, false))
    }

    override fun getScreenUrl(): String = "lottery"

    /**
     * The dollar sign is escaped so Kotlin keeps "$title" as a literal key rather than a string
     * template.
     */
    override fun getTrackProperties(): JSONObject? = JSONObject().apply {
        put("\$title", "lottery")
    }


    /**
     * Acts only while the loading dialog shows and an ad page is waiting. LOADED shows that ad,
     * clears the wait and closes the dialog; FAILED clears it with a toast; other states keep
     * waiting. Example: an ad row with page "x" that was not ready sets pendingAdPage to "x"; a
     * later LOADED calls showAdIfReady("x").
     */
    override fun onAdLoadingChanged(loadingState: LoadingState) {
        if (dialog.isShowing) {
            if (pendingAdPage.isNotBlank()) {
                if (loadingState == LoadingState.LOADED) {
                    adsDelegate.showAdIfReady(pendingAdPage)
                    pendingAdPage = ""
                    dialog.dismiss()
                } else if (loadingState == LoadingState.FAILED) {
                    pendingAdPage = ""
                    ToastUtils.showToast(requireContext(), getString(TapjoyR.string.failed_to_load))
                    dialog.dismiss()
                }
            }
        }
    }

    override fun onAdPageClosed(adPage: String) {
    }

    override fun onAdStateChanged(loadingState: LoadingState) {

    }

    /**
     * For the "check_in" page this closes the success dialog if it is still present and re-emits
     * the check-in group with isVip false, so the controller redraws. Any page with a positive
     * amount then gets a toast; 0 shows nothing.
     */
    override fun onRewardClaimed(adPage: String, rewardAmount: Int) {
        if (adPage == "check_in") {
            val dialog = childFragmentManager.findFragmentByTag("CheckInSuccessDialog") as CheckInSuccessDialog?
            dialog?.dismissAllowingStateLoss()
            val state = missionViewModel.checkInGroupSubject
            if (state.hasValue()) {
                state.value?.let {
                    state.onNext(it.copy(isVip = false))
                }
            }
        }

        if (rewardAmount > 0)
            ToastUtils.showToast(requireContext(), getString(R.string.ad_claimed_success, rewardAmount))
    }

    override fun onPageRefreshed(adPage: String) {
    }

    /**
     * Keeps the check_in config, then publishes an AdsGroup of every config whose type is 2, each
     * turned into an AdItem in the map's iteration order.
     */
    override fun onConfigsLoaded(configs: Map<String, AdsConfig>) {
        checkInConfig = configs["check_in"]
        missionViewModel.adsGroupSubject.onNext(AdsGroup(configs
            .filter {
                it.value.type == 2
            }.values.toMutableList().map {
                AdItem(
                    it.multipleTaskPoint,
                    it.limit,
                    it.reward,
                    it.interval,
                    it.id,
                    it.name
                )
            }))
    }

    override fun onAdLoadingFinished(loadingState: LoadingState) {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 111 is the one the daily listener uses to launch login, so a successful
        // login reloads the page.
        if (resultCode == Activity.RESULT_OK && requestCode == 111) {
            stateHelper.showLoading()
            missionViewModel.requestMissionPage()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions touch binding and controller, so they end with the view.
        disposables2.clear()
    }

    override fun onResume() {
        super.onResume()
        pendingItem?.let {
            // Example: taskSeconds 30 gives a 30000 ms limit; resuming 31000 ms after opening
            // sends the id to finishMissionRequests, while resuming after 20000 ms sends nothing
            // and the item is still dropped.
            if (resumeTime > 0 && System.currentTimeMillis() - resumeTime > it.taskSeconds * 1000L) {
                missionViewModel.finishMissionRequests.onNext(it.id)
            }
            pendingItem = null
        }
        // Closes the dialog shown when a timed task or an ad wait started.
        if (dialog.isShowing) dialog.dismiss()
        if (needsRefresh) {
            needsRefresh = false
            // When a timed task had set resumeTime, the reload is skipped; the finish request
            // above handles that task.
            if (resumeTime == 0L) {
                stateHelper.showLoading()
                missionViewModel.requestMissionPage()
            }
        }
        // Reset so the next resume does not reuse an old timestamp.
        resumeTime = 0L
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered first so ad callbacks reach this fragment before any ad row can be clicked.
        adsDelegate.register(this)
        dialog = LoadingDialog(requireContext())
        //初始化状态控制器
        stateHelper = DefaultStateHelper((binding!! as MissionListBinding).missionStatus).apply {
            bindLifecycle(this@RewardsFragment.viewLifecycleOwner)
            // The error state's retry shows loading and asks for the page again.
            setErrorState(getString(R.string.error_hint_text_common)) {
                showLoading()
                missionViewModel.requestMissionPage()
            }
        }
        //初始化mission控制器
        controller = MissionPointController().apply {
            advancedTitle = getString(R.string.rewards_advanced_title)
            dailyTitle = getString(R.string.rewards_daily_title)
            readingTitle = getString(R.string.rewards_reading_title)
            // If the ad is not ready, the page is remembered and the dialog shown;
            // onAdLoadingChanged completes or abandons it.
            adClickedListener = {
                if (!adsDelegate.showAdIfReady(it.page)) {
                    // no ad to show, show loading.
                    pendingAdPage = it.page
                    dialog.message = getString(R.string.brvah_loading)
                    dialog.show()
                }
            }
        }
        (binding!! as MissionListBinding).missionList.adapter = controller.adapter
        (binding!! as MissionListBinding).missionList.layoutManager = LinearLayoutManager(context)
        (binding!! as MissionListBinding).missionList.itemAnimator = null
        (binding!! as MissionListBinding).toolbar.setNavigationOnClickListener { requireActivity().finish() }
        (binding!! as MissionListBinding).missionRefresh.setOnRefreshListener {
            // Pull to refresh; the mission page handler turns the spinner off on every emission.
            missionViewModel.requestMissionPage()
        }

        //领奖
        controller.setOnSignListener(RewardsClickHandler(this))
        controller.setOnDailyListener { item ->
            val action = item.action
            val deepLink = item.deepLink
            // A sessionState above 0 counts as logged in; otherwise login starts with request code
            // 111 and the click is dropped.
            if (RepositoryProvider.sessionState > 0) {
                // For this status the target is chosen in order: deep link, then url, then the
                // "share" action, else an implicit intent for the action.
                if (item.statusCode == "hang_in_the_air") {
                    //前往 去完成
                    try {
                        if (deepLink.isNotEmpty()) {
                            val checkInPopupHelper = CheckInPopupHelper()
                            // The timer starts only if the helper opens the link, the item is
                            // selected and the link starts with "http"; reuse-list items are the
                            // ones marked selected.
                            if (checkInPopupHelper.open(requireContext(), item.deepLink, "lottery") && item.selected && deepLink.startsWith("http")) {
                                dialog.message = getString(R.string.loading_message)
                                dialog.show()
                                resumeTime = System.currentTimeMillis()
                                pendingItem = item
                            }
                        } else if (item.url.isNotEmpty()) {
                            val checkInPopupHelper = CheckInPopupHelper()
                            checkInPopupHelper.open(requireContext(), item.url, "lottery")
                        } else if ("share" == action) {
                            missionViewModel.getShareInfo()
                            AnalyticsHelper.logEvent("")
                        } else {
                            val intent = Intent(action)
                            // setPackage limits the intent to this app; if startActivity throws,
                            // the catch ends the click before needsRefresh is set.
                            intent.setPackage(requireContext().packageName)
                            requireContext().startActivity(intent)
                        }
                        // Reached only when no exception was thrown, so only then does onResume
                        // reload.
                        needsRefresh = true
                    } catch (_: Exception) {
                    }
                } else if (item.statusCode == "receive") {
                    //点击 领取积分
                    val dialog = dialog.apply {
                        message = "Claiming reward"
                    }
                    dialog.show()
                    // Claiming pushes the item to missionClicks; the reply comes back through
                    // missionResults.
                    missionViewModel.missionClicks.onNext(item)
                }
            } else {
                startActivityForResult(Intent(requireContext(), LoginActivity::class.java).apply {
                    putExtra("source_page", "lottery")
                }, 111)
            }
        }
        controller.setOnPointStoreListener {
            // Without a Tapjoy connection the store only shows a failure toast.
            if (!Tapjoy.isConnected()) {
                ToastUtils.showToast(requireContext(), getString(R.string.rewards_points_failed))
            } else {
                loadingDialog.show()
                // Ready content is shown at once, otherwise the flag is set; requestContent is
                // called in both cases.
                if (offerwallPlacement.isContentReady) {
                    offerwallPlacement.showContent()
                } else
                    showOfferwallWhenReady = true
                offerwallPlacement.requestContent()
            }
        }
        controller.setOnToActiveCenterListener {
            val context = requireContext()
            context.startActivity(Intent(context, ActivityCenterActivity::class.java))
        }

        // Re-emits a new AdsGroup with the same items so the ads group subscriber calls
        // refreshAdsGroup again when a countdown ends.
        controller.timerFinishedListener = {
            val state = missionViewModel.adsGroupSubject
            if (state.hasValue()) {
                state.value?.items?.let {
                    state.onNext(AdsGroup(it))
                }
            }
        }

        val missionPageDisposable = ActivityCenterUtils.asObservable(missionViewModel.missionPageSubject, missionViewModel.missionPageSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                (binding!! as MissionListBinding).missionRefresh.isRefreshing = false
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        val missionPage = it.data
                        if (missionPage != null) {
                            val checkIn = missionPage.checkIn
                            // Kept for the success dialog and analytics after a later check-in.
                            voucherCount = checkIn.todayPremium.toInt()
                            // isVip comes from the ad delegate and multipleTaskPoint from
                            // checkInConfig, 0 if configs have not loaded yet.
                            missionViewModel.checkInGroupSubject.onNext(CheckInGroup(checkIn.welfareList, checkIn.todayPremium, checkIn.tomorrowPremium, checkIn.todayDate, adsDelegate.isVip(), checkInConfig?.multipleTaskPoint ?: 0))
                            missionPage.mission.let {
                                val dailyList = mutableListOf<BenefitItem>()
                                // Welfare items with an empty adId and groupId 1 become reading
                                // tasks; other empty-adId items join the daily list after the
                                // reuse list. Example: {groupId 1, adId ""}, {groupId 2, adId ""},
                                // {groupId 2, adId "a"} go to reading, daily and neither list.
                                val readMission = it.welfareList.filter { it.adId.isEmpty() && it.groupId == 1 }.toMutableList()
                                dailyList.addAll(it.reuseList.map {
                                    // Marking reuse items selected is what lets a daily click on
                                    // them start a timed task.
                                    it.selected = true
                                    it
                                })
                                dailyList.addAll(it.welfareList.filter { it.adId.isEmpty() && it.groupId != 1 })
                                controller.setDailyList(dailyList)
                                // One-off tasks of taskType 1008 are left out.
                                controller.setOnceList(it.onceList.filter { it.taskType != 1008 })
                                controller.setReadList(readMission)
                            }
                        }
                        // Content is shown on success even when data is null.
                        stateHelper.showContent()
                    }
                    ResourceStatus.Loading -> {
                        stateHelper.showLoading()
                    }
                    is ResourceStatus.Error -> {
                        stateHelper.showError()
                        stateHelper.setErrorMessage(ToastUtils.errorMessage(requireContext(), status.message, status.code))
                    }
                    else -> {}
                }
            }
            .subscribe()


        val checkInResultDisposable = d0_2.f(missionViewModel.checkInResults, missionViewModel.checkInResults)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Closes the claim dialog before any outcome is handled.
                dialog.dismiss()
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        val recommend = it.data
                        if (recommend != null) {
                            val successDialog = CheckInSuccessDialog()
                            successDialog.vouchers = voucherCount
                            successDialog.dialogRecommend = recommend
                            successDialog.text = getString(R.string.welfare_check_in_success_text)
                            successDialog.multipleTaskPoint = checkInConfig?.multipleTaskPoint ?: 0
                            successDialog.onClickListener = {
                                if (!adsDelegate.showAdIfReady("check_in")) {
                                    pendingAdPage = "check_in"
                                    dialog.message = successDialog.getString(R.string.brvah_loading)
                                    dialog.show()
                                }
                            }
                            successDialog.show(childFragmentManager, "CheckInSuccessDialog")
                        }
                        // The page is requested again while the day is also marked locally below,
                        // so the list updates before the reply.
                        missionViewModel.requestMissionPage()

                        val state = missionViewModel.checkInGroupSubject
                        if (state.hasValue()) {
                            state.value?.let {
                                // Example: checkInPosition 2 with days [a, b, c, d] emits [a, b, c
                                // with status 2, d].
                                state.onNext(it.copy(days = it.days.mapIndexed { index, welfareItem ->
                                    if (index == checkInPosition)
                                        welfareItem.copy(status = 2)
                                    else
                                        welfareItem
                                }))
                            }
                        }

                        ToastUtils.showToast(requireContext(), getString(R.string.welfare_check_in_success_text))

                        val checkedDays = controller.checkedDays
                        //签到一次
                        AnalyticsHelper.mFbLogger.logEvent("fb_mobile_level_achieved")
                        AnalyticsHelper.mAnalytics.logCheckIn()

                        // The AppsFlyer event fires only when the controller counts exactly 3
                        // checked days.
                        if (checkedDays == 3) {
                            AppsFlyerLib.getInstance().logEvent(AnalyticsHelper.mContext, "checkin_for_3days", emptyMap())
                        }
                        val days = controller.checkedDays
                        val properties = JSONObject()
                        properties.put("days", days)
                        properties.put("vouchers", voucherCount)
                        AnalyticsHelper.sensorsApi?.track("check_in", properties)
                    }
                    is ResourceStatus.Error -> {
                        ToastUtils.showToast(requireContext(), ToastUtils.errorMessage(requireContext(), status.message, status.code))
                    }
                    else -> {}
                }
            }
            .subscribe()

        val missionResultDisposable = d0_2.f(missionViewModel.missionResults, missionViewModel.missionResults)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                dialog.dismiss()
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        ToastUtils.showToast(requireContext(), getString(R.string.welfare_check_in_success_title))
                        // markFinished gets the returned id, or 0 when the data is null.
                        controller.markFinished(it.data ?: 0)
                    }

                    is ResourceStatus.Error -> {
                        ToastUtils.showToast(requireContext(), ToastUtils.errorMessage(requireContext(), status.message, status.code))
                    }
                    else -> {}
                }
            }
            .subscribe()

        val userDisposable = ActivityCenterUtils.asObservable(missionViewModel.userUpdates, missionViewModel.userUpdates)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // User updates refresh the controller's check-in status.
                controller.updateCheckStatus(it.checkIn)
            }
            .subscribe()

        val finishMissionDisposable = d0_2.f(missionViewModel.finishMissionResults, missionViewModel.finishMissionResults)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val status = it.status) {
                    ResourceStatus.Success -> {
                        ToastUtils.showToast(requireContext(), getString(R.string.mission_rewards_ad_success))
                        // markReady gets the finished mission id, or 0 when data is null.
                        controller.markReady(it.data ?: 0)
                    }

                    is ResourceStatus.Error -> {
                        ToastUtils.showToast(requireContext(), ToastUtils.errorMessage(requireContext(), status.message, status.code))
                    }
                    else -> {}
                }
            }
            .subscribe()

        val shareInfoDisposable = d0_2.f(missionViewModel.shareResults, missionViewModel.shareResults)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                when (val status = it.status) {
                    is ResourceStatus.Loading -> loadingDialog.show()
                    is ResourceStatus.Success -> {
                        loadingDialog.dismiss()
                        it.data?.run {
                            ShareUtils.share(requireContext(), title, content, img, link)
                            WorkScheduler.enqueueFinishBenefits()
                        }
                    }
                    is ResourceStatus.Error -> {
                        loadingDialog.dismiss()
                        ToastUtils.showToast(context, ToastUtils.errorMessage(requireContext(), status.message, status.code))
                    }
                    else -> {}
                }
            }
            .subscribe()

        // Subscribed with an empty handler and held only so it is cleared with the others.
        val animTimerDisposable = d0_2.f(missionViewModel.animTimer, missionViewModel.animTimer)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { }
            .subscribe()
        // Every check-in group emission, from page loads, reward claims or check-in results,
        // reaches controller.setCheckIn.
        val checkInGroupDisposable = ActivityCenterUtils.asObservable(missionViewModel.checkInGroupSubject, missionViewModel.checkInGroupSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.setCheckIn(it)
            }
            .subscribe()
        // Ad groups come from onConfigsLoaded and from timerFinishedListener.
        val adsGroupDisposable = ActivityCenterUtils.asObservable(missionViewModel.adsGroupSubject, missionViewModel.adsGroupSubject)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                controller.refreshAdsGroup(it)
            }
            .subscribe()

        disposables2.addAll(
            missionPageDisposable,
            checkInResultDisposable,
            missionResultDisposable,
            userDisposable,
            finishMissionDisposable,
            shareInfoDisposable,
            animTimerDisposable,
            checkInGroupDisposable,
            adsGroupDisposable
        )
        // The activity is set on Tapjoy before the placement is created.
        Tapjoy.setActivity(requireActivity())
        offerwallPlacement = Tapjoy.getPlacement(
            "Mission",
            OfferwallPlacementListener(this)
        )
        // Content is requested now only when connected; the point-store listener requests it again
        // on each open.
        if (Tapjoy.isConnected()) {
            offerwallPlacement.requestContent()
        }
    }

}
