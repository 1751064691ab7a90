package com.belvenix.app.ui.message

import android.content.Intent
import util.DensityUtils
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.d0_2
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.ui.bookdetail.RetryClickListener
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.dialog.NoticeTipsDialog
import app.framework.common.ui.feedback.user.FeedbackUserConsumer
import app.framework.common.ui.home.SensorsAnalyticsViewModel
import app.framework.common.ui.home.channel.RefreshListener
import app.framework.common.ui.message.ActionConsumer
import app.framework.common.ui.message.NotificationActivity
import app.framework.common.ui.message.NotificationController
import app.framework.common.ui.message.NotificationViewModel
import app.framework.common.ui.payment.PaymentConsumer
import app.framework.common.ui.reader_group.AttributionFunctionConsumer
import app.framework.common.ui.wallet.WalletActionHandler
import app.framework.common.ui.web.SwitchConsumer
import app.framework.common.view.actiondialog.DispatchingClickListener
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.DiffResult
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.airbnb.epoxy.OnModelBuildFinishedListener
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.MessageListBinding
import group.deny.app.analytics.AnalyticsHelper
import group.deny.highlight.HighlightBuilder
import group.deny.highlight.HighlightClickListener
import helper.CheckInPopupHelper
import highlight.HighlightConfig
import highlight.HighlightConstraint
import highlight.HighlightMargin
import io.reactivex.android.schedulers.AndroidSchedulers
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import resource.ResourceStatus
import util.ToastUtils

class NotificationFragment : BaseBindingFragment<MessageListBinding>(), ScreenAutoTracker {

    /**
     * Falls back to 2 when the argument is missing. Type 2 is the overview with the category
     * header, and every other value shows a single category.
     */
    val type: Int by lazy { arguments?.getInt("type", 2) ?: 2 }

    private val pageTitle: String by lazy {
        // Types 4 and 5 report the same screen name as the overview.
        when (type) {
            1 -> "notification_system"
            3 -> "notification_comment"
            else -> "notification"
        }
    }

    val viewModel: NotificationViewModel by viewModels {
        NotificationViewModel.Factory(type)
    }

    private val saViewModel: SensorsAnalyticsViewModel by viewModels {
        SensorsAnalyticsViewModel.Factory()
    }

    private class VisibleRefreshRunnable(private val fragment: NotificationFragment) : Runnable {
        override fun run() {
            // Runs only while the fragment is attached and visible. Otherwise the build listener
            // stays registered. After a successful run it is removed, so later model builds leave
            // it out.
            if (!fragment.isDetached && fragment.isVisible) {
                fragment.epoxyVisibilityTracker.clearVisibilityStates()
                fragment.epoxyVisibilityTracker.requestVisibilityCheck()
                fragment.controller.removeModelBuildListener(fragment.modelBuildListener)
            }
        }
    }

    private val epoxyVisibilityTracker by lazy {
        EpoxyVisibilityTracker()
    }

    private val runnable by lazy {
        VisibleRefreshRunnable(this)
    }

    private val totalMsgIds by lazy {
        mutableSetOf<Int>()
    }

    private lateinit var modelBuildListener: ModelBuildListener
    lateinit var mStateHelper: DefaultStateHelper
    private lateinit var mListStateHelper: DefaultStateHelper
    private lateinit var controller: NotificationController
    private lateinit var loadMoreListener: LoadMoreScrollListener
    var hasLoaded = false
    private var intentLauncher: ActivityResultLauncher<Intent>? = null

    /** The overview's launcher of the single-type lists. */
    val registerForActivityResult: ActivityResultLauncher<Intent> get() = intentLauncher!!

    val stateHelper: DefaultStateHelper? get() = if (::mStateHelper.isInitialized) mStateHelper else null

    @JvmName("notificationViewModel")
    fun getViewModel() = viewModel

    /** Next page: the repository pages by 15, counted from the messages shown. */
    fun loadMore() = viewModel.loadMoreMessages(totalMsgIds.size / 15)

    /** Checks visibility once a model build has laid out the list. */
    private class ModelBuildListener(private val fragment: NotificationFragment) : OnModelBuildFinishedListener {
        override fun onModelBuildFinished(result: DiffResult) {
            fragment.mBinding.messageList.post(fragment.runnable)
        }
    }

    override fun getScreenUrl() = pageTitle

    override fun getTrackProperties(): JSONObject {
        return JSONObject().apply {
            put("\$title", pageTitle)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the overview gets a launcher, so intentLauncher stays null for other types.
        // registerForActivityResult has to be called here, before the fragment is started.
        if (type == 2) {
            intentLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult(),
                WalletActionHandler(this, 13)::onActivityResult
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with attach in onResume, so visibility is tracked only while the fragment is
        // resumed.
        epoxyVisibilityTracker.detach(mBinding.messageList)
    }

    override fun onResume() {
        super.onResume()
        epoxyVisibilityTracker.attach(mBinding.messageList)
        showNoticeTips()
    }

    /** The overview asks to turn notifications on while they are off, at most daily (weekly once told so). */
    private fun showNoticeTips() {
        if (type != 2 || NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()) return
        if (System.currentTimeMillis() - RepositoryProvider.taskRepository().getPushNoticeTime() < TimeUnit.DAYS.toMillis(1)) return
        if (childFragmentManager.findFragmentByTag("NoticeTipsDialog") == null) {
            NoticeTipsDialog().show(childFragmentManager, "NoticeTipsDialog")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the overview shows the category header.
        if (type != 2) {
            mBinding.headerRoot.clHead.visibility = View.GONE
        }
        epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
        controller = NotificationController(type).apply {
            setExpandListener { entry ->
                val messageId = entry.id.toString()
                // Inside apply, this is the controller, so this is the controller's type, not the
                // fragment's.
                val type = this.type.toString()
                val bookId = entry.book?.id?.toString()
                val hasAvatar = entry.image.isNotEmpty()
                val properties = JSONObject()
                properties.put("msg_id", messageId)
                properties.put("type", type)
                if (bookId != null) {
                    properties.put("book_id", bookId)
                }
                properties.put("has_image", hasAvatar)
                AnalyticsHelper.sensorsApi?.track("message_item_expand", properties)
            }
            setReadAllListener {
                viewModel.markAllRead(this.type)
                val type = this.type.toString()
                val unreadCount = viewModel.unReadCount
                val properties = JSONObject()
                properties.put("type", type)
                properties.put("unread_count", unreadCount)
                AnalyticsHelper.sensorsApi?.track("message_all_mark", properties)
            }
            setClickMessageListener { entry ->
                CheckInPopupHelper().open(requireContext(), entry.deepLink)
                val messageId = entry.id
                // Only unread entries send a mark-read request, so reopening a read message sends
                // nothing.
                if (entry.readStatus == 0) {
                    viewModel.markMessagesRead(intArrayOf(messageId))
                }
                // this@apply makes it explicit that this is the controller's type.
                AnalyticsHelper.trackMessageMenu(messageId.toString()
                    , this@apply.type.toString()
                    , entry.book?.id?.toString()
                    , entry.image.isNotEmpty()
                    , entry.isShown
                )
            }
            setActionListener { entry, anchor ->
                val layout = LayoutInflater.from(requireContext()).inflate(R.layout.message_item_more_layout, null)
                val read = layout.findViewById<View>(R.id.message_menu_more_read)!!
                // "Mark read" is offered only for unread entries.
                read.isVisible = entry.readStatus == 0
                val highlight = HighlightBuilder(requireActivity())
                highlight.setConfig {
                    val config = HighlightConfig()
                    config.highlightView = anchor
                    config.tipView = layout
                    val constraints = HighlightConstraint.ConstraintFactory.create(HighlightConstraint.ConstraintType.DEFAULT)
                    config.constraints.clear()
                    config.constraints.addAll(constraints)
                    config.margin = HighlightMargin(DensityUtils.dpToPx(-5), DensityUtils.dpToPx(-32), 0, 9)
                    config
                }
                val impl = highlight.impl
                // The anchor is not highlighted, the overlay is transparent, and Back closes the
                // menu instead of leaving the screen.
                impl.view.isEnableHighlight = false
                impl.view.isInterceptBackPressed = true
                impl.view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.transparent))
                impl.show()
                layout.findViewById<View>(R.id.message_menu_more_delete)!!.setOnClickListener {
                    // readStatus is passed along with the id, so the delete knows whether the
                    // message was still unread.
                    viewModel.deleteMessages(entry.readStatus, intArrayOf(entry.id))
                    highlight.dismiss()
                }
                // Same as tapping the item, then the menu is closed.
                layout.findViewById<View>(R.id.message_menu_more_detail)!!.setOnClickListener {
                    CheckInPopupHelper().open(requireContext(), entry.deepLink)
                    val messageId = entry.id
                    if (entry.readStatus == 0) {
                        viewModel.markMessagesRead(intArrayOf(messageId))
                    }
                    AnalyticsHelper.trackMessageMenu(messageId.toString()
                        , this@apply.type.toString()
                        , entry.book?.id?.toString()
                        , entry.image.isNotEmpty()
                        , entry.isShown
                    )
                    highlight.dismiss()
                }
                layout.findViewById<View>(R.id.message_menu_more_read)!!.setOnClickListener {
                    viewModel.markMessagesRead(intArrayOf(entry.id))
                    val messageId = entry.id.toString()
                    val type = this.type.toString()
                    val bookId = entry.book?.id?.toString()
                    val hasAvatar = entry.image.isNotEmpty()
                    // is_fold comes from isShown, the same flag the other item events send.
                    val isFold = entry.isShown
                    val properties = JSONObject()
                    properties.put("msg_id", messageId)
                    properties.put("type", type)
                    if (bookId != null) {
                        properties.put("book_id", bookId)
                    }
                    properties.put("has_image", hasAvatar)
                    properties.put("is_fold", isFold)
                    AnalyticsHelper.sensorsApi?.track("message_item_mark", properties)
                    highlight.dismiss()
                }
            }
            setMessageItemVisibleChangeListener { entry, isVisible ->
                saViewModel.trackFoldChange(
                    isVisible,
                    entry.id.toString(),
                    this.type.toString(),
                    entry.book?.id?.toString(),
                    entry.image.isNotEmpty(),
                    entry.isShown
                )
            }
        }
        // Kept in a field so VisibleRefreshRunnable can remove this same instance.
        modelBuildListener = ModelBuildListener(this)
        controller.addModelBuildListener(modelBuildListener)
        // Type 2 and unknown types use the general list title.
        mBinding.toolbar.title = getString(when (type) {
            1 -> R.string.notification_head_system
            3 -> R.string.notification_head_comment
            4 -> R.string.notification_head_follow
            5 -> R.string.notification_head_writer
            else -> R.string.message_list_title
        })
        mBinding.toolbar.setNavigationOnClickListener(DispatchingClickListener(this, 2))
        mBinding.messageListRefresh.setOnRefreshListener(RefreshListener(this, 1))
        mBinding.messageList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
            addItemDecoration(MessageItemDecoration())
            loadMoreListener = LoadMoreScrollListener(this@NotificationFragment, layoutManager ?: LinearLayoutManager(requireContext()))
            addOnScrollListener(loadMoreListener)
        }
        mStateHelper = DefaultStateHelper(mBinding.messagePageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), ClickDispatcher(this@NotificationFragment, 28))
        }
        mListStateHelper = DefaultStateHelper(mBinding.messageListState).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
            setErrorState(getString(R.string.something_went_wrong), RetryClickListener(this@NotificationFragment, 24))
        }
        // The category shortcuts exist only in the overview header.
        if (type == 2) {
            mBinding.headerRoot.clComment.setOnClickListener(DialogClickListener(this, 23))
            mBinding.headerRoot.clSystem.setOnClickListener(SwitchClickListener(this, 24))
            mBinding.headerRoot.clFollow.setOnClickListener(HighlightClickListener(this, 1))
            mBinding.headerRoot.clWriter.setOnClickListener(ActivityCenterClickListener(this, 23))
        }

        addDisposables(
            d0_2.f(viewModel.refreshSubject, viewModel.refreshSubject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(SwitchConsumer(1) { totalCount ->
                        controller.setShowReadAll(totalCount > 0)
                    }),
            d0_2.f(viewModel.readSubject, viewModel.readSubject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(PaymentConsumer(24) {
                        // 0 refreshes every row, and any other value refreshes only that row.
                        if (it != 0) {
                            controller.refresh(it)
                        } else {
                            controller.refreshAll()
                        }
                    })
                    .subscribe(),
            ActivityCenterUtils.wrapObservable(viewModel.stateSubject, viewModel.stateSubject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(ActionConsumer({
                        // Every emission, whatever its status, re-enables load-more and stops the
                        // refresh spinner, so a failed reload still leaves the list pageable.
                        loadMoreListener.hasMoreData = true
                        mBinding.messageListRefresh.isRefreshing = false
                        when (it.status) {
                            ResourceStatus.Success -> {
                                hasLoaded = true
                                // Without data, the return also skips the page-level showContent
                                // below.
                                val data = it.data ?: return@ActionConsumer
                                if (type == 2) {
                                    // The writer entry is shown only when the summary includes a
                                    // type 5 group.
                                    mBinding.headerRoot.clWriter.isVisible = data.typeList.find { subInfo ->
                                        subInfo.type == 5
                                    } != null
                                    // Type 2 is this overview itself and has no badge. Any type
                                    // other than 1, 3, 4 or 5 falls back to the system badge.
                                    data.typeList.filter { subInfo ->
                                        subInfo.type != 2
                                    }.forEach { subInfo ->
                                        val title = when (subInfo.type) {
                                            1 -> mBinding.headerRoot.tvSystemUnread
                                            3 -> mBinding.headerRoot.tvCommentUnread
                                            4 -> mBinding.headerRoot.tvFollowUnread
                                            5 -> mBinding.headerRoot.tvWriterUnread
                                            else -> mBinding.headerRoot.tvSystemUnread
                                        }
                                        // Counts of 99 or more are capped. 42 shows "42", while 99
                                        // or 150 shows "99+". The badge is hidden for 0 or less.
                                        title.text = if (subInfo.count >= 99) "99+" else subInfo.count.toString()
                                        title.isVisible = subInfo.count > 0
                                    }
                                }
                                val list = data.list
                                // An empty or null list shows the list's empty state, but the page
                                // itself still shows content.
                                if (list.isNullOrEmpty()) {
                                    mListStateHelper.showEmpty()
                                } else {
                                    // A successful full load replaces the known ids, so later
                                    // pages are filtered against this page only.
                                    totalMsgIds.run {
                                        clear()
                                        addAll(list.map { it.id })
                                    }
                                    mListStateHelper.showContent()
                                    controller.setData(list)
                                }

                                mStateHelper.showContent()
                            }
                            is ResourceStatus.Error -> {
                                // Only the page-level error is shown, so any list already on
                                // screen stays.
                                mStateHelper.showError()
                            }
                            else -> {
                            }
                        }
                    }, 25))
                    .subscribe(),
            ActivityCenterUtils.wrapObservable(viewModel.pageSubject, viewModel.pageSubject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(AttributionFunctionConsumer(13) {
                        // Cleared on every page result so the next scroll can request again,
                        // whether the page succeeded or failed.
                        loadMoreListener.setIsLoadMore(false)
                        when (val status = it.status) {
                            ResourceStatus.Success -> {
                                val data = it.data ?: return@AttributionFunctionConsumer
                                // Drops ids already in the list, so overlapping pages never show a
                                // message twice. With ids 1 to 20 loaded and a page of 18 to 25,
                                // only 21 to 25 are added. If every id on the page is already
                                // shown (say 15 to 20), the list is treated as ended.
                                val entries = data.list.filter { entry ->
                                    !totalMsgIds.contains(entry.id)
                                }
                                if (entries.isEmpty()) {
                                    // Same ending as a duplicate-only page: no more loads, end row
                                    // shown.
                                    mStateHelper.showContent()
                                    loadMoreListener.hasMoreData = false
                                    controller.showLoadMoreEnded()
                                } else {
                                    totalMsgIds.addAll(entries.map { it.id })
                                    controller.addData(entries)
                                }

                            }
                            is ResourceStatus.Empty -> {
                                mStateHelper.showContent()
                                loadMoreListener.hasMoreData = false
                                controller.showLoadMoreEnded()
                            }
                            is ResourceStatus.Error -> {
                                // A failed page keeps hasMoreData, so the failed row lets loading
                                // be tried again.
                                val message = ToastUtils.errorMessage(requireContext(), status.message, status.code)
                                ToastUtils.showToast(requireContext(), message)
                                controller.showLoadMoreFailed()
                            }
                            // Marks the end without changing hasMoreData, unlike the Empty case
                            // above.
                            ResourceStatus.EmptyState -> {
                                controller.showLoadMoreEnded()
                            }
                            else -> {
                            }
                        }
                    })
                    .subscribe(),
            ActivityCenterUtils.wrapObservable(viewModel.resultSubject, viewModel.resultSubject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(FeedbackUserConsumer(17) {
                        // Skips the toast once the fragment is detached, because requireContext()
                        // would throw without a host.
                        if (isDetached) return@FeedbackUserConsumer
                        val message = ToastUtils.errorMessage(requireContext(), it.desc, it.code)
                        ToastUtils.showToast(requireContext(), message)
                    })
                    .subscribe(),
            ActivityCenterUtils.wrapObservable(viewModel.deletedIdsSubject, viewModel.deletedIdsSubject)
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(WalletActionHandler({ ids: IntArray ->
                        // Ignores deletions that arrive after the fragment is detached.
                        if (isDetached) return@WalletActionHandler
                        // When deleteData returns 0, pending viewModel.disposables are cleared
                        // before a fresh load, so the older requests no longer deliver.
                        val index = controller.deleteData(ids)
                        totalMsgIds.removeAll(ids.toList())
                        if (index == 0) {
                            viewModel.disposables.clear()
                            viewModel.loadMessageList(false)
                        }
                    }, 1))
                    .subscribe()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageListBinding {
        // attachToRoot is false because the fragment adds the view to its container itself.
        return MessageListBinding.bind(inflater.inflate(R.layout.fragment_notification_layout, container, false))
    }

    /**
     * Puts the type under "type", the key the lazy type above reads.
     */
    fun createTypeIntent(type: Int): Intent {
        return Intent(context, NotificationActivity::class.java).putExtra("type", type)
    }
}
