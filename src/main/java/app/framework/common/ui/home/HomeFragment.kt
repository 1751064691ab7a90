/*
 * Runs the home feed screen: a 12-span grid driven by HomeController, loading, empty and error
 * placeholders through DefaultStateHelper, and impression and banner events sent to
 * SensorsAnalyticsViewModel. In onViewCreated it subscribes, on the main thread, to
 * HomeViewModel's homePage and moreRecommends streams, which flow into handleHomePage and
 * handleMoreRecommends. Paging starts in requestMoreRecommends, which marks the scroll listener
 * busy until handleMoreRecommends clears that flag. The visibility tracker is attached in onResume
 * and detached in onPause, so impressions are only tracked while the page is resumed.
 */
package app.framework.common.ui.home

import android.os.Bundle
import com.jakewharton.rxbinding3.view.clicks
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.home.model_helpers.LoadMoreRecyclerViewScrollListener
import app.framework.common.ui.main.MainViewModel
import app.framework.common.widgets.DefaultStateHelper
import com.airbnb.epoxy.EpoxyVisibilityTracker
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.HomePageBinding
import group.deny.app.util.MarketUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import app.book.model.Book
import app.book.model.BookRecommend
import org.json.JSONObject
import resource.Resource
import resource.ResourceStatus
import util.ToastUtils
import java.util.concurrent.TimeUnit

class HomeFragment : BaseBindingFragment<HomePageBinding>(),
  ScreenAutoTracker {

  // 一天之内视为新用户
  val newUserFlag by lazy {
    // Yields 1 while the current time is less than 86,400,000 ms (24 hours) past install time,
    // else 0. For example, an install 10 hours ago gives 1. Because it is lazy, it is computed
    // once per fragment instance on first access.
    if (System.currentTimeMillis() < MarketUtils.getInstallTime(requireContext()) + 24*60*60*1000) {
      1
    } else {
      0
    }
  }

  /**
   * Scoped to this fragment and built with newUserFlag, so the flag is read before the view
   * model's first use.
   */
  val homeViewModel: HomeViewModel by lazy {
    ViewModelProvider(
        this, HomeViewModel.Factory(newUserFlag)
    ).get(HomeViewModel::class.java)
  }

  val sensorsAnalyticsViewModel: SensorsAnalyticsViewModel by lazy {
    ViewModelProvider(
        this, SensorsAnalyticsViewModel.Factory()
    ).get(SensorsAnalyticsViewModel::class.java)
  }

  /**
   * Scoped to the activity, so this instance is shared with anything else that asks the activity's
   * provider for it.
   */
  val mainViewModel: MainViewModel by lazy {
    ViewModelProvider(
        requireActivity(), MainViewModel.Factory()
    ).get(MainViewModel::class.java)
  }

  val epoxyVisibilityTracker by lazy { EpoxyVisibilityTracker() }

  val refreshRunnable by lazy {
    object : Runnable {
      override fun run() {
        // Does nothing once the fragment is detached or hidden. Otherwise it resets and rechecks
        // impressions, then unregisters modelBuildListener from the controller.
        if (!isDetached && isVisible) {
          epoxyVisibilityTracker.clearVisibilityStates()
          epoxyVisibilityTracker.requestVisibilityCheck()
          homeController.removeModelBuildListener(modelBuildListener)
        }
      }
    }
  }

  lateinit var stateHelper: DefaultStateHelper
  lateinit var homeController: HomeController
  lateinit var modelBuildListener: ModelBuildListener
  lateinit var loadMoreListener: LoadMoreRecyclerViewScrollListener
  val mStateHelper get() = stateHelper
  val viewModel get() = homeViewModel

  override fun getScreenUrl(): String {
    return "home"
  }

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): HomePageBinding {
    return HomePageBinding.bind(inflater.inflate(R.layout.home_frag, container, false))
  }

  override fun getTrackProperties(): JSONObject {
    return JSONObject().put("\$title", "home")
  }

  /**
   * Sets the busy flag before requesting, so further scrolling does not trigger duplicate loads.
   * It passes the controller's count of books already appended.
   */
  fun requestMoreRecommends() {
    loadMoreListener.setIsLoadMore(true)
    homeController.showLoadMore()
    homeViewModel.requestMoreRecommends(homeController.getMoreBooksSize())
  }

  override fun onDestroyView() {
    super.onDestroyView()

    // The controller is recreated in every onViewCreated, so these references are dropped here so
    // they don't outlive the view.
    stateHelper.statusLayout = null

    homeController.setOnBookItemVisibleChangeListener(null)
    homeController.setOnBannerVisibleChangeListener(null)
    homeController.setOnBookItemFullVisibleChangeListener(null)
    homeController.setOnEpoxyItemClickedListener(null)
  }

  override fun onPause() {
    super.onPause()
    // Paired with the attach in onResume, so the tracker is attached to the list only once at a
    // time.
    epoxyVisibilityTracker.detach(mBinding.homePageList)
  }

  override fun onResume() {
    super.onResume()

    epoxyVisibilityTracker.attach(mBinding.homePageList)
    // After the next draw, clears stored visibility so items already on screen when the page
    // resumes are reported again.
    OneShotPreDrawListener.add(mBinding.root) {
      epoxyVisibilityTracker.clearVisibilityStates()
      epoxyVisibilityTracker.requestVisibilityCheck()
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // 初始化Loading/Error占位页面
    stateHelper =
        DefaultStateHelper(mBinding.homePageState).apply {
          bindLifecycle(viewLifecycleOwner)
          setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
          setErrorState(getString(R.string.something_went_wrong), DetailClickListener(this@HomeFragment, 5))
        }

    val bookList = mBinding.homePageList
    mBinding.homePageRefresh.setScollUpChild(bookList)

    // An item counts as partially visible once 75% of it is on screen.
    epoxyVisibilityTracker.partialImpressionThresholdPercentage = 75
    homeController = HomeController("home").apply {
      setOnEpoxyItemClickedListener(HomeItemClickListener(this@HomeFragment))
      setOnBookItemVisibleChangeListener { status, trackData ->
        sensorsAnalyticsViewModel.bookDisplayEvent(
          status, "home", trackData
        )
      }
      setOnBookItemFullVisibleChangeListener { recommendId, forceSend, trackData ->
        sensorsAnalyticsViewModel.bookFullDisplayEvent(
          recommendId, trackData, "home", forceSend
        )
      }
      setOnBannerVisibleChangeListener { bannerType, bannerId, bannerPosition, forceSend, eventId, groupId ->
        sensorsAnalyticsViewModel.trackActOperation(
          bannerType, bannerId, bannerPosition, forceSend, eventId, groupId
        )
      }
    }
    modelBuildListener = ModelBuildListener(this)
    homeController.addModelBuildListener(modelBuildListener)
    bookList.apply {
      // With no item animator, rebuilt models swap in place without change animations.
      itemAnimator = null
      setDelayMsWhenRemovingAdapterOnDetach(1)
      // Must equal the GridLayoutManager's span count of 12, or the controller's span lookup would
      // size items against the wrong total.
      homeController.spanCount = 12
      layoutManager = GridLayoutManager(requireContext(), 12).apply {
        // 设置SpanSizeLookup
        spanSizeLookup = homeController.getSpanSizeLookup()
      }

      adapter = homeController.adapter
      addItemDecoration(MessageItemDecoration())
    }

    // The layout manager was just set to a 12-span grid, so the 6-span fallback is not reached on
    // this path.
    val layoutMgr = mBinding.homePageList.layoutManager ?: GridLayoutManager(requireContext(), 6)
    loadMoreListener = HomeLoadMoreListener(
      this@HomeFragment, layoutMgr
    )

    bookList.addOnScrollListener(loadMoreListener)
    mBinding.homePageRefresh.setOnRefreshListener(HomeRefreshListener(this, 0))
    // The close button hides the rewards strip. addDisposable ties the click subscription to the
    // fragment's disposables.
    addDisposable {
      mBinding.homePageRewardsClose.clicks()
        .subscribe { mBinding.homePageRewards.visibility = View.GONE }
    }
    // 订阅首页数据
    disposables.addAll(
      homeViewModel.homePage.hide().observeOn(AndroidSchedulers.mainThread())
        .doOnNext { handleHomePage(it) }.subscribe(),
        homeViewModel.moreRecommends.hide()
          .observeOn(AndroidSchedulers.mainThread())
          .doOnNext { handleMoreRecommends(it) }.subscribe(),
          mainViewModel.userNotification.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
          },
          mainViewModel.navigationClicks().throttleFirst(1000L, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
              // Navigation clicks are throttled to the first in each second. Only the value 1
              // scrolls the list back to the top.
              if (it != null && it == 1) {
                mBinding.homePageList.scrollToPosition(0)
              }
            }.subscribe()
    )
  }

  private fun handleHomePage(result: Resource<List<BookRecommend>>) {
    // Only Success, Error and Empty stop the refresh spinner; Loading instead shows the loading
    // placeholder.
    when (val action = result.status) {
      is ResourceStatus.Success -> {
        mBinding.homePageRefresh.setRefreshing(false)

        // Null data leaves the current state untouched. An empty list shows the empty page instead
        // of replacing the controller's content.
        result.data?.run {
          // 无数据展示空白页面
          if (this.isEmpty()) stateHelper.showEmpty()
          else {
            homeController.setHomePage(this)
            stateHelper.showContent()
          }
        }
      }
      is ResourceStatus.Loading -> stateHelper.showLoading()
      is ResourceStatus.Error -> {
        mBinding.homePageRefresh.setRefreshing(false)
        val error =
            ToastUtils.errorMessage(requireContext(), action.message, action.code)
        // The full error page appears only when nothing is displayed yet. If content is already
        // loaded, it stays and the error is shown as a toast.
        if (homeController.adapter.itemCount == 0) {
          stateHelper.setErrorMessage(error)
          stateHelper.showError()
        }
        else ToastUtils.showToast(requireContext(), error)
      }
      is ResourceStatus.Empty -> {
        mBinding.homePageRefresh.setRefreshing(false)
      }
      else -> {}
    }
  }

  private fun handleMoreRecommends(result: Resource<List<Book>>) {
    // The busy flag is cleared first for every status, so after an error the next scroll can
    // request again.
    loadMoreListener.setIsLoadMore(false)
    when (val action = result.status) {
      is ResourceStatus.Success -> {
        // Null data appends nothing, while the footer and the has-more flag stay as they were.
        result.data?.run {
          homeController.addMoreBooks(this, "")
        }
      }
      is ResourceStatus.Empty -> {
        // Marks the end of paging so the scroll listener can stop asking, and swaps the footer to
        // its ended state.
        loadMoreListener.setHasMoreData(false)
        homeController.showLoadMoreEnded()
      }
      is ResourceStatus.Error -> {
        homeController.showLoadMoreFailed()
      }
      else -> {}
    }
  }

}
