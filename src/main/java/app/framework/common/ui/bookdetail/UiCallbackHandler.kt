/*
 * Adapts one object to several UI, result and startup callback interfaces so a single instance can
 * be registered wherever any of them is expected. Each callback casts target to the type it needs,
 * so a handler built with the wrong target throws ClassCastException on first use. Only onLoadMore
 * and onMenuItemClick read kind, and each uses it to choose between two target types. Every other
 * callback always uses the same target type, whatever kind holds.
 */
package app.framework.common.ui.bookdetail

import android.content.Intent
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen
import androidx.core.splashscreen.SplashScreenViewProvider

import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.comment.CommentFragment
import app.framework.common.ui.feedback.detail.FeedBackDetailActivity
import app.framework.common.ui.feedback.user.UserFeedBackFragment
import app.framework.common.ui.library.LibraryFragment
import app.framework.common.ui.login.LoginActivity
import app.framework.common.ui.login.email.LoginEmailFragment
import app.framework.common.ui.profile.ProfileFragment
import app.framework.common.ui.search.SearchActivity
import app.framework.common.ui.search.result.SearchResultFragment
import app.framework.common.ui.splash.SplashActivity
import app.framework.common.ui.subscribe.record.SubscribeRecordFragment

import b9.AnalyticsListener
import b9.CrashAnalyticsProxy

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.play.core.assetpacks.y0_2
import com.joynovel.app.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.elritix.common.transform.PathEmitter
import com.elritix.data.network.model.ActOperationModel
import com.elritix.data.network.model.ActOperationModelJsonAdapter
import com.elritix.domain.model.ActOperation
import com.yalantis.ucrop.UCrop

import d9.ConnectorEventLogger
import d9.HandlerSource
import d9.TimedEventLogger

import group.deny.app.analytics.AnalyticsHelper
import group.deny.app.analytics.SensorsTracker
import group.deny.app.util.KeyboardUtils

import h2.DeepLinkNavigator

import java.io.File
import java.util.concurrent.TimeUnit

import ld.Emitter
import ld.EmitterSource

import mapper.toActOperation

import org.json.JSONObject

import resource.ResourceStatus
import resource.Resource

import v9.LazyDependency
import v9.ValueProvider

import elritix.io.component.widget.BannerView
import elritix.io.component.widget.FlowLayout

import app.ui.binding.LoginEmailBinding

import y8.AnalyticsBridge
import y8.register

/**
 * One instance serves one call site: target is the object the callbacks act on, and kind chooses
 * between the branches of the callbacks that have more than one.
 */
class UiCallbackHandler(
    val target: Any,
    val kind: Int
) : Toolbar.OnMenuItemClickListener,
    com.chad.library.adapter.base.listener.OnLoadMoreListener,
    com.chad.library.adapter.base.listener.OnItemClickListener,
    BannerView.OnBannerClickListener,
    ActivityResultCallback<ActivityResult>,
    FlowLayout.OnChildClickListener,
    SplashScreen.OnExitAnimationListener,
    LazyDependency.Handler,
    EmitterSource {
  /**
   * Here target must be a String, and it is handed to PathEmitter together with the emitter.
   */
  override fun applyTransform(emitter: Emitter) {
    PathEmitter.emit(target as String, emitter)
  }

  /**
   * Wires crash and analytics logging into the proxy held in target, using the bridge that the
   * provider returns.
   */
  override fun initCrashReporting(provider: ValueProvider) {
    val proxy = target as CrashAnalyticsProxy
    val bridge = provider.get() as AnalyticsBridge
    val logger = ConnectorEventLogger(bridge)
    val listener = AnalyticsListener()
    // Register under "clx", or under "crash" if that registration fails.
    val handle = bridge.register("clx", listener)
    // If both registrations return null, nothing is wired and the proxy keeps its current handler
    // source and logger.
    if ((handle ?: bridge.register("crash", listener)) != null) {
      val source = HandlerSource()
      val timedLogger = TimedEventLogger(logger, TimeUnit.MILLISECONDS)
      // The block holds the proxy's lock, so code that locks the same proxy sees the listener and
      // proxy fields set together. It never sees them half assigned.
      synchronized(proxy) {
        // Each pending handler is written into the same field, so after the loop source holds the
        // last one; with no pending handlers it stays as newly built.
        for (handler in proxy.pendingHandlers) {
          source.handler = handler
        }
        listener.handlerSource = source
        listener.eventLogger = timedLogger
        proxy.handlerSource = source
        proxy.eventLogger = timedLogger
      }
    }
  }

  /**
   * Handles a tap on a trending keyword chip: it fills the search with that keyword and records
   * the tap.
   */
  override fun onChildClick(parent: FlowLayout?, child: View?, position: Int) {
    val fragment = target as SearchResultFragment
    // position indexes hotKeywords directly; an index out of range throws.
    val keyword = fragment.hotKeywords[position]
    // The keyword is posted through the default event bus instead of being passed straight to the
    // search screen.
    org.greenrobot.eventbus.EventBus.getDefault().post(SearchActivity.HistoryEvent.EVENT.setKeyword(keyword))
    val properties = JSONObject()
    properties.put("keyword", keyword)
    properties.put("index", position)
    // With no analytics instance, the tracking call is skipped and the click still goes ahead.
    SensorsTracker.sensorsApi?.track("trending_keyword_click", properties)
  }

  override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    val fragment = target as UserFeedBackFragment
    // The adapter's item id is narrowed to Int before it goes into the extra, so an id above Int
    // range would not arrive intact.
    val feedId = fragment.adapter.getItemId(position).toInt()
    val context = fragment.requireContext()
    val intent = Intent(context, FeedBackDetailActivity::class.java)
    intent.putExtra("feed_id", feedId)
    context.startActivity(intent)
  }

  /**
   * kind 1 pages comments. Any other kind pages subscription records, using the number of rows
   * already loaded as the offset: with 20 records shown, loadMoreRecords(20) is called.
   */
  override fun onLoadMore() {
    when (kind) {
      1 -> {
        val fragment = target as CommentFragment
        fragment.commentViewModel.loadMoreComments()
      }
      else -> {
        val fragment = target as SubscribeRecordFragment
        val data = fragment.mAdapter.data
        fragment.recordViewModel.loadMoreRecords(data.size)
      }
    }
  }

  /**
   * kind 0 handles the book detail toolbar, and any other kind handles the email login toolbar.
   * Returning true marks every item as handled, including ids that no branch matches.
   */
  override fun onMenuItemClick(item: MenuItem): Boolean {
    when (kind) {
      0 -> {
        val fragment = target as BookDetailFragment
        when (item.itemId) {
          // The download screen opens only through checkLoginThenFor.
          R.id.book_detail_download ->
            fragment.checkLoginThenFor(666) { fragment.openChapterDownload() }
          // The request's disposable is added to the view model's disposables, so the subscription
          // is owned by the view model, not the menu.
          R.id.book_detail_report -> {
            val model = fragment.bookDetailViewModel
            model.disposables.add(
                model.bookRepository.getReportInfo(model.bookId)
                    .subscribe({ model.onReportInfoLoaded(it) }, { model.onReportInfoFailed(it) })
            )
            AnalyticsHelper.mFbLogger.a(bundleOf(Pair("position", "title")), "detail_report_click")
            AnalyticsHelper.mAnalytics.logReportClick("title")
          }
          R.id.book_detail_share -> {
            val model = fragment.bookDetailViewModel
            // Loading is pushed before the request starts, so observers can show progress until
            // one of the result callbacks fires.
            val loading = Resource(ResourceStatus.Loading, null)
            model.shareInfo.onNext(loading)
            val bookId = model.bookId
            model.disposables.add(
                model.shareRepository.getShareInfo(1, bookId)
                    .subscribe({ model.onShareInfoLoaded(it) }, { model.onShareInfoFailed(it) })
            )
            AnalyticsHelper.shareClick("detail")
          }
          else -> {}
        }
      }
      else -> {
        val fragment = target as LoginEmailFragment
        if (item.itemId == R.id.login_skip) {
          // The binding must still exist; a click that arrives after it is cleared throws here.
          val binding = fragment.binding!!
          KeyboardUtils.setSoftInputVisible((binding as LoginEmailBinding).emailInput, false)
          // The login screen is popped first and the skip listener runs afterward; if no listener
          // is set, the pop still happens.
          fragment.requireActivity().supportFragmentManager.popBackStack()
          fragment.skipListener?.invoke()
        }
      }
    }
    SensorsDataAutoTrackHelper.trackMenuItem(item)
    return true
  }

  /**
   * Opens the banner's deep link from the library screen and records the click only when
   * navigation succeeds.
   */
  override fun onBannerClick(item: Any?) {
    val fragment = target as LibraryFragment
    val navigator = DeepLinkNavigator()
    val context = fragment.requireContext()
    val operation = item as ActOperation
    val opened = navigator.navigate(context, operation.url, "library")
    if (opened) {
      val eventId = operation.id.toString()
      AnalyticsHelper.mFbLogger.a(
          bundleOf(Pair("position", "18"), Pair("event_id", eventId)),
          "event_banner_click"
      )
      SensorsTracker.trackBannerClick(
          operation.id.toString(),
          operation.popPosition.toString(),
          operation.eventId,
          operation.groupId.toString()
      )
    }
    // This branch and the one above exclude each other: a link that cannot be opened sends the
    // user to login, tagged with the library as the source page.
    if (!opened) {
      val loginContext = fragment.requireContext()
      val intent = Intent(loginContext, LoginActivity::class.java)
      intent.putExtra("source_page", "library")
      fragment.startActivity(intent)
    }
  }

  override fun onActivityResult(result: ActivityResult) {
    val fragment = target as ProfileFragment
    // Only result code 2 with a non-null intent is used; any other result leaves the avatar and
    // dialog untouched.
    if (result.resultCode == 2) {
      val data = result.data
      if (data != null) {
        val viewModel = fragment.profileViewModel
        val file = File(UCrop.getOutput(data)?.path.toString())
        viewModel.avatarFile.onNext(file)
        // The dialog becomes cancelable once the cropped file has been pushed to the view model.
        fragment.loadingDialog.setCancelable(true)
      }
    }
  }

  /**
   * Chooses between a cached splash campaign and the home screen when the system splash finishes.
   */
  override fun onSplashScreenExit(splashScreenViewProvider: SplashScreenViewProvider) {
    val activity = target as SplashActivity
    val dataSources = RepositoryProvider.sessionRepository().repository
    val cache = dataSources.cache
    val userId = dataSources.userId()
    val prefix = cache.getLanguage()
    // The key combines language, user and a fixed tag; for example, language "en" and user 42 give
    // "en:act_splash:42".
    val key = "$prefix:act_splash:$userId"
    val json = cache.getString(key, "")
    // A blank cached string yields no model, and the code then goes straight to the home page.
    val pair: Pair<Long, ActOperationModel?> = if (json.isBlank()) {
      Pair(0L, null)
    } else {
      val model = ActOperationModelJsonAdapter(cache.client.serializer).fromJson(json)
      val time = cache.getLong("$prefix:$key:time")
      Pair(time, model)
    }
    val time = pair.component1()
    val model = pair.component2()
    val operation = Pair(time, model?.toActOperation()).component2()
    // Start and end times are in seconds and are multiplied by 1000 to compare with the clock. A
    // start of 1700000000 becomes 1700000000000 ms. Both checks are strict, so a time exactly on
    // either edge goes home.
    if (operation != null && operation.startTime * 1000L < System.currentTimeMillis() &&
        operation.endTime * 1000L > System.currentTimeMillis()) {
      // The system splash view stays over the content until it is removed.
      splashScreenViewProvider.remove()
      activity.showSplashOperation(operation)
    } else {
      // The intent is limited to this app's package, and the splash activity finishes so it is not
      // left on the back stack.
      synchronized(activity) {
        val intent = Intent("open.page.HOME")
        intent.setPackage(activity.packageName)
        intent.putExtra("skip_login", false)
        activity.startActivity(intent)
        activity.finish()
      }
    }
  }
}
