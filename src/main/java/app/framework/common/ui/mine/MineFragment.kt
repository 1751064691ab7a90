/*
 * Shows the account screen: a header with avatar, nickname, id and coin, gem and voucher balances,
 * two server-driven menu lists, an activity banner and rows that open other screens. onViewCreated
 * wires throttled click streams and subscribes to view-model subjects. onResume fires the requests
 * whose results come back through those subjects, and each result is handled on the main thread by
 * one handle or setUp method. setUpUser and handleUserNotification share the rewardsClaimed and
 * hasRewardsRedDot flags to drive the earn-rewards red dot. A share tap calls getShareInfo, and
 * the resulting status stream drives a loading dialog and then a share dialog.
 */
package app.framework.common.ui.mine

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.bumptech.glide.request.RequestOptions
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.activitycenter.ActivityCenterActivity
import app.framework.common.ui.bookdetail.epoxy_models.EpoxyClickListener
import app.framework.common.ui.help.FeedBackActivity
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.epoxy_models.ClickListenerAdapter
import app.framework.common.ui.library.BannerIndicatorListener
import app.framework.common.ui.main.MainViewModel
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.payment.PayActivity
import app.framework.common.ui.profile.ProfileActivity
import app.framework.common.ui.reader_group.DispatchingListener
import app.framework.common.ui.rewards.RewardsActivity
import app.framework.common.ui.settings.SettingsActivity
import app.framework.common.ui.share.ShareDialogFragment
import app.framework.common.ui.wallet.WalletActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.jakewharton.rxbinding3.view.clicks
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import com.elritix.domain.model.ActOperation
import app.ui.binding.MineLayoutBinding
import loading.LoadingDialog
import imageloader.GlideLoader
import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.data.worker.WorkScheduler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import app.book.model.ActOperationList
import app.book.model.MotionMenu
import app.book.model.ShareInfo
import app.book.model.User
import model.UserNotification
import org.json.JSONObject
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils
import elritix.io.component.widget.BannerView
import java.util.concurrent.TimeUnit

/**
 * Also implements ScreenAutoTracker, so the analytics SDK reads its screen name and properties
 * from the two overrides below.
 */
class MineFragment : BaseBindingFragment<MineLayoutBinding>(), ScreenAutoTracker {
    companion object {
        const val DEFAULT_ZERO = 0
    }

    /**
     * Inflates mine_frag without attaching it to the container and wraps the root in the generated
     * binding.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MineLayoutBinding {
        return MineLayoutBinding.bind(inflater.inflate(R.layout.mine_frag, container, false))
    }

    override fun getScreenUrl(): String? {
        return "mine"
    }

    override fun getTrackProperties(): JSONObject {
        // The backslash escapes Kotlin string templating, so the property key is the literal text
        // $title.
        return JSONObject().put("\$title", "mine")
    }

    /**
     * Scoped to this fragment, so the instance and its subjects last as long as the fragment and
     * are not shared with sibling screens.
     */
    private val accountCenterViewModel: AccountCenterViewModel by lazy {
        ViewModelProvider(this, AccountCenterViewModel.ViewModelFactory()).get(AccountCenterViewModel::class.java)
    }

    /**
     * Scoped to the host activity, so every fragment in that activity that asks with the same
     * class gets this same instance and its userNotification stream. requireActivity means the
     * first access must happen while attached.
     */
    private val mainViewModel by lazy {
        ViewModelProvider(requireActivity(), MainViewModel.Factory()).get(MainViewModel::class.java)
    }

    private val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
        ViewModelProvider(this, SensorsAnalyticsViewModel.Factory()).get(
            SensorsAnalyticsViewModel::class.java
        )
    }

    /**
     * Built on first use, which is the first Loading status from the share request, and reused for
     * later requests.
     */
    private val loadingDialog: LoadingDialog by lazy {
        LoadingDialog(requireContext()).apply {
            message = getString(R.string.loading_message)
        }
    }

    /**
     * Two separate adapter instances keep the up and down menu groups in independent lists;
     * handleMotionMenu decides which items go where.
     */
    private val motionMenuUpAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }

    private val motionMenuDownAdapter: MotionMenuAdapter by lazy {
        MotionMenuAdapter()
    }

    /**
     * Becomes true once any rewards badge arrives with show set, and never resets while the
     * fragment instance lives.
     */
    private var rewardsClaimed = false
    /**
     * Mirrors the latest user.checkIn value; handleUserNotification reads it when a rewards badge
     * arrives later.
     */
    private var hasRewardsRedDot = false

    /**
     * Each resume reloads the account data and the motion menu. The answers come back through the
     * subjects subscribed in onViewCreated, not through return values.
     */
    override fun onResume() {
        super.onResume()
        // Pushes a value into balanceSubject before requestData runs; the view model decides what
        // that emission triggers.
        accountCenterViewModel.balanceSubject.onNext(1)
        accountCenterViewModel.requestData()
        accountCenterViewModel.getUserCenterMotionMenu()
        // Without a logged-in user the balances are reset.
        if (RepositoryProvider.sessionState <= 0) {
            mBinding.header.coinsValue.text = "0"
            mBinding.header.gemsValue.text = "0"
            mBinding.header.vouchersValue.text = "0"
            mBinding.header.coinsValue.text = "0"
            mBinding.header.gemsValue.text = "0"
            mBinding.header.vouchersValue.text = "0"
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding.motionMenuUp.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuUpAdapter
        }
        motionMenuUpAdapter.setOnItemClickListener(EpoxyClickListener(this, 4))

        mBinding.motionMenuDown.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = motionMenuDownAdapter
        }
        motionMenuDownAdapter.setOnItemClickListener(ClickListenerAdapter(this, 4))

        mBinding.mineRecommendBanner.setOnItemClickListener(DispatchingListener(this, 2))

        // throttleFirst lets the first tap through and drops further taps for 300 ms, so a double
        // tap opens one screen. Every click stream below uses the same window.
        val clSignInDisposable = mBinding.header.clSignIn.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // The profile action is passed as a lambda to checkLoginThen with the source
                // "mine", which decides whether it runs.
                checkLoginThen(from = "mine") {
                    requireContext().startActivity(Intent(requireContext(), ProfileActivity::class.java))
                    AnalyticsHelper.mFbLogger.a(null, "mine_profile_click")
                    AnalyticsHelper.mAnalytics.mineProfileClick()
                }
            }
        val tvBalanceDetailDisposable = mBinding.header.balanceDetail.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginThenFor(from = "mine") {
                    requireContext().startActivity(Intent(requireContext(), WalletActivity::class.java))
                    AnalyticsHelper.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                    AnalyticsHelper.mAnalytics.viewPay("mine")
                }
            }
        // Gems and vouchers share one merged stream and therefore one throttle window: a gems tap
        // followed by a vouchers tap within 300 ms counts as one click.
        val ivGoldDisposable = Observable.merge(mBinding.header.clickGems.clicks(), mBinding.header.clickVouchers.clicks())
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginThenFor(from = "mine") {
                    requireContext().startActivity(Intent(requireContext(), WalletActivity::class.java))
                    AnalyticsHelper.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                    AnalyticsHelper.mAnalytics.viewPay("mine")
                }
            }
        val ivCoinDisposable = mBinding.header.clickCoins.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginThenFor(from = "mine") {
                    requireContext().startActivity(Intent(requireContext(), WalletActivity::class.java))
                    AnalyticsHelper.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                    AnalyticsHelper.mAnalytics.viewPay("mine")
                }
            }
        val tvRechargeDisposable = mBinding.header.recharge.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginThenFor(from = "mine") {
                    val intent = PayActivity.Launcher.createIntent(requireContext(), sourcePage = "mine")
                    startActivity(intent)
                    AnalyticsHelper.mFbLogger.a(bundleOf("position" to "mine"), "view_pay")
                    AnalyticsHelper.mAnalytics.viewPay("mine")
                }
            }
        // Unlike most rows, earn rewards, help center, settings and rating start directly, with no
        // checkLoginThenFor wrapper.
        val earnRewardsDisposable = mBinding.earnRewards.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .doOnNext {
                val intent = RewardsActivity.Launcher.createIntent(requireContext())
                startActivity(intent)
                AnalyticsHelper.mFbLogger.a(bundleOf("position" to " menu"), "earn_reward_click")
                AnalyticsHelper.mAnalytics.earnRewardClick()
            }
            .subscribe()
        val ivMessageDisposable = mBinding.message.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginThenFor(from = "mine") {
                    NotificationActivity.start(requireContext(), 2)
                    AnalyticsHelper.mFbLogger.a(null, "mine_notification_click")
                    AnalyticsHelper.mAnalytics.mineNotificationClick()
                }
            }
        val actIconDisposable = mBinding.activity.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginThenFor(from = "mine") {
                    requireContext().startActivity(Intent(requireContext(), ActivityCenterActivity::class.java))
                }
            }
        val tvMineShareDisposable = mBinding.share.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                checkLoginThenFor(from = "mine") {
                    // The share dialog is not opened here; the result arrives through
                    // shareInfoSubject and is handled by handleShareInfo.
                    accountCenterViewModel.getShareInfo(2)
                    AnalyticsHelper.shareClick("mine")
                }
            }
        val tvHelpCenterDisposable = mBinding.helpCenter.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireContext().startActivity(Intent(requireContext(), FeedBackActivity::class.java))
                AnalyticsHelper.mFbLogger.a(null, "help_center_click")
                AnalyticsHelper.mAnalytics.helpCenterClick()
            }
        val tvSettingDisposable = mBinding.setting.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                requireContext().startActivity(Intent(requireContext(), SettingsActivity::class.java))
                AnalyticsHelper.mFbLogger.a(null, "settings_click")
                AnalyticsHelper.mAnalytics.settingsClick()
            }

        val tvRatingDisposable = mBinding.rating.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .subscribe {
                // The dialog is attached to childFragmentManager, so it belongs to this fragment
                // rather than the activity.
                RatingDialog().show(childFragmentManager, "RatingDialog")
                AnalyticsHelper.mFbLogger.a(null, "mine_rating_click")
                AnalyticsHelper.mAnalytics.mineRatingClick()
            }

        // All twelve click subscriptions go into the inherited disposables container, together
        // with the five subject subscriptions that follow.
        disposables.addAll(
            clSignInDisposable,
            actIconDisposable,
            tvRechargeDisposable,
            ivMessageDisposable,
            tvMineShareDisposable,
            ivGoldDisposable,
            ivCoinDisposable,
            tvHelpCenterDisposable,
            tvSettingDisposable,
            tvRatingDisposable,
            tvBalanceDetailDisposable,
            earnRewardsDisposable
        )
        // hide() exposes the subject only as an Observable, and observeOn moves every emission to
        // the main thread before any view is touched.
        disposables.add(
            accountCenterViewModel.userInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { setUpUser(it) }
        )

        disposables.add(
            mainViewModel.userNotification.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleUserNotification(it) }
        )

        disposables.add(
            accountCenterViewModel.actOperationSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .subscribe { handleActOperation(it) }
        )

        // Side effects run in doOnNext with an empty subscribe, so each Loading, Success and Error
        // emission reaches handleShareInfo in order.
        disposables.add(
            accountCenterViewModel.shareInfoSubject.hide().observeOn(AndroidSchedulers.mainThread())
                .doOnNext { handleShareInfo(it) }
                .subscribe()
        )

        disposables.add(
            accountCenterViewModel.motionMenuSubject.hide()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    handleMotionMenu(it)
                }
        )
    }

    private fun setUpUser(user: User) {
        // Returning while no session exists keeps the zero balances set in onResume from being
        // overwritten by a late user emission.
        if (RepositoryProvider.sessionState <= 0) return
        GlideLoader.with(this)
            .load(user.avatar)
            .apply(RequestOptions.placeholderOf(R.drawable.ic_user_default).error(R.drawable.ic_user_default).circleCrop())
            .into(mBinding.header.accountCenterHeaderAvatar)

        // The nickname is shown only for a positive id with userIdentity 2 (signed in). Any other user gets the
        // welcome string instead.
        mBinding.header.accountCenterHeaderNick.text = if (user.id > 0 && user.userIdentity == 2) {
            user.nick
        } else getString(R.string.mine_welcome)

        // The fields map crosswise: coin goes to coins, premium to vouchers, and dedicatedPremium
        // to gems.
        mBinding.header.coinsValue.text = user.coin.toString()
        mBinding.header.vouchersValue.text = user.premium.toString()
        mBinding.header.gemsValue.text = user.dedicatedPremium.toString()

        // mine_user_id must contain one format placeholder that accepts the numeric id.
        mBinding.header.accountCenterHeaderId.text = String.format(getString(R.string.mine_user_id), user.id)

        // The earn-rewards icon switches to the unsigned variant whenever checkIn is true,
        // whatever state the red dot is in.
        hasRewardsRedDot = user.checkIn
        mBinding.earnRewardsRedDot.isGone = hasRewardsRedDot && !rewardsClaimed
        mBinding.earnRewardsIcon.setImageResource(
            if (hasRewardsRedDot) {
                R.drawable.ic_mine_earn_rewards_unsign
            } else {
                R.drawable.ic_mine_earn_rewards
            }
        )
    }

    /**
     * Each badge is optional; a null badge leaves its view exactly as it was, so a partial
     * notification only updates the parts it carries.
     */
    private fun handleUserNotification(userNotification: UserNotification) {
        val systemBadge = userNotification.helpCenter
        if (systemBadge != null) {
            mBinding.helpCenterText.isVisible = systemBadge.show
        }
        val rewardsBadge = userNotification.rewards
        if (rewardsBadge != null) {
            // The OR keeps the flag sticky: once true, a later badge with show false does not
            // clear it.
            rewardsClaimed = rewardsClaimed || rewardsBadge.show
            mBinding.earnRewardsRedDot.isGone = !(rewardsBadge.show) && hasRewardsRedDot
        }
        val starpassBadge = userNotification.activityCenter
        if (starpassBadge != null) {
            mBinding.activeCenterRedDot.isVisible = starpassBadge.show
        }
        val messageBadge = userNotification.message
        if (messageBadge != null) {
            if (messageBadge.show) {
                // Counts of 99 or more collapse to "99+". For example 42 shows "42", while 99 and
                // 150 both show "99+".
                mBinding.messageText.text = if (messageBadge.unreadNum >= 99) {
                    "99+"
                } else {
                    messageBadge.unreadNum.toString()
                }
                mBinding.messageText.isVisible = true
            } else {
                mBinding.messageText.isVisible = false
            }
        }
    }

    /**
     * Fills the recommendation banner from the operation list, or hides the banner and its wrapper
     * when there is nothing to show.
     */
    private fun handleActOperation(actOperationList: ActOperationList) {
        // The early return covers a non-positive total as well as a null or empty list. It also
        // guarantees that list[0] further down exists.
        if (actOperationList.total <= 0 || actOperationList.list.isNullOrEmpty()) {
            mBinding.mineRecommendBannerWrap.visibility = View.GONE
            mBinding.mineRecommendBanner.visibility = View.GONE
            return
        }
        mBinding.mineRecommendBanner.imageOptions.placeholderRes = R.drawable.banner_placeholder
        mBinding.mineRecommendBanner.imageOptions.errorRes = R.drawable.banner_placeholder
        // Each ActOperation is wrapped so BannerView can read its image URL and hand back the
        // original object.
        val actOperations = actOperationList.list.map { MotionMenuActOperationItem(it) }
        mBinding.mineRecommendBanner.setData(actOperations)
        // The indicator depends on total, not on the list size: total 1 hides it, total 3 shows
        // it.
        if (actOperationList.total < 2) {
            mBinding.mineRecommendBanner.indicator.visibility = View.GONE
        } else {
            mBinding.mineRecommendBanner.indicator.visibility = View.VISIBLE
        }
        mBinding.mineRecommendBannerWrap.visibility = View.VISIBLE
        mBinding.mineRecommendBanner.visibility = View.VISIBLE

        // One show event is logged for every operation in the list, each tagged with its own id.
        actOperationList.list.forEach { ao ->
            AnalyticsHelper.mFbLogger.a(
                bundleOf(
                    "position" to "19",
                    "event_id" to ao.id.toString()
                ), "event_banner_show"
            )
        }

        // Only the first operation is reported here, using its id and groupId; the indicator
        // listener set below gets the whole list for later positions.
        sensorsAnalyticsViewModel.trackActOperation(
            "2",
            actOperationList.list[0].id.toString(),
            "0",
            true,
            "",
            actOperationList.list[0].groupId.toString()
        )

        mBinding.mineRecommendBanner.setOnIndicatorPositionChangedListener(BannerIndicatorListener(1, this, actOperationList))
    }

    private fun handleShareInfo(resource: Resource<ShareInfo>) {
        // Loading shows the dialog. Success and Error both dismiss it, and any other status is
        // ignored.
        when (val status = resource.status) {
            is ResourceStatus.Loading -> {
                loadingDialog.show()
            }
            is ResourceStatus.Success -> {
                loadingDialog.dismiss()
                val shareInfo = resource.data
                // A Success with null data only dismisses the loader: no share dialog and no
                // scheduled work.
                if (shareInfo != null) {
                    val title = shareInfo.title
                    val shareDialog = ShareDialogFragment().apply {
                        arguments = bundleOf(
                            "title" to title,
                            "des" to shareInfo.content,
                            "img_url" to shareInfo.img,
                            "link" to shareInfo.link
                        )
                    }
                    shareDialog.show(
                        childFragmentManager,
                        "ShareDialogFragment"
                    )
                    // Runs only after the share dialog has been shown, so no work is enqueued for
                    // failed or empty results.
                    WorkScheduler.enqueueFinishBenefits()
                }
            }
            is ResourceStatus.Error -> {
                // The toast text comes from ToastUtils.errorMessage using the error status's
                // message and code.
                loadingDialog.dismiss()
                ToastUtils.showToast(
                    context,
                    ToastUtils.errorMessage(
                        requireContext(),
                        status.message,
                        status.code
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Handle motion menu.
     */
    private fun handleMotionMenu(items: List<MotionMenu>) {
        val upItemList = java.util.ArrayList<MotionMenu>()
        val downItemList = java.util.ArrayList<MotionMenu>()
        // Only an exact "up" goes to the upper list; every other position value goes to the lower
        // one. For example up, down, side gives one upper item and two lower items.
        for (item in items) {
            if (item.position == "up") {
                upItemList.add(item)
            } else {
                downItemList.add(item)
            }
        }

        // An empty group hides its RecyclerView without calling setNewData, so the adapter keeps
        // its previous items while hidden.
        if (upItemList.isNotEmpty()) {
            mBinding.motionMenuUp.isVisible = true
            motionMenuUpAdapter.setNewData(upItemList)
        } else {
            mBinding.motionMenuUp.isGone = true
        }

        if (downItemList.isNotEmpty()) {
            mBinding.motionMenuDown.isVisible = true
            motionMenuDownAdapter.setNewData(downItemList)

        } else {
            mBinding.motionMenuDown.isGone = true
        }
    }

    /**
     * Being inner, each banner item holds a reference to this fragment as well as its
     * ActOperation.
     */
    inner class MotionMenuActOperationItem(val act: ActOperation) : BannerView.Item<ActOperation> {

        override fun getData(): ActOperation {
            return act
        }

        override fun getImageUrl(): String {
            return act.image
        }
    }

    /**
     * Binds one motion-menu row. showType picks the badge: 1 shows the red dot, 2 or 3 show the
     * message text with its background, and any other value shows neither.
     */
    class MotionMenuAdapter : BaseQuickAdapter<MotionMenu, BaseViewHolder>(R.layout.user_center_motion_menu_item) {
        override fun convert(helper: BaseViewHolder, item: MotionMenu) {
            val icon = helper.getView<ImageView>(R.id.motion_menu_icon)
            val redDotView = helper.getView<ImageView>(R.id.motion_menu_red_dot)
            val msgTextBg = helper.getView<ShapeableImageView>(R.id.motion_menu_message_text_bg)
            // Until the icon loads, and if loading fails, the slot is filled with the grey
            // color_E8E6E6.
            GlideLoader.with(icon)
                .load(item.icon)
                .placeholder(R.color.color_E8E6E6)
                .error(R.color.color_E8E6E6)
                .into(icon)
            val showType = item.showType
            // Title and showValue are always written. showType only controls which badge views are
            // visible.
            helper.setText(R.id.motion_menu_title, item.title)
                .setVisible(R.id.motion_menu_message_text, showType == 2 || showType == 3)
                .setVisible(R.id.motion_menu_message_text_bg, showType == 2 || showType == 3)
                .setVisible(R.id.motion_menu_red_dot, showType == 1)
                .setText(R.id.motion_menu_message_text, item.showValue)

            val showColor = item.showColor
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, so
            // showColor must hold a colour string whenever showType is 1, 2 or 3.
            if (showType == 1) {
                redDotView.setBackgroundColor(Color.parseColor(showColor))
            } else if (showType == 2 || showType == 3) {
                msgTextBg.setBackgroundColor(Color.parseColor(showColor))
            }
        }
    }
}
