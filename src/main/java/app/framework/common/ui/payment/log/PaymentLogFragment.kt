/*
 * Shows the user's payment history as a paged list with pull-to-refresh, load-more, and empty and
 * error states. The ViewModel publishes Resource values on a subject. This fragment observes them
 * on the main thread, and paymentSubscriber turns each one into state-helper, adapter and
 * refresh-indicator changes. Refresh and retry request offset 0, and load-more requests the number
 * of rows already shown. Whether a page replaces or extends the list depends on whether the
 * refresh indicator is still showing when the page arrives.
 */
package app.framework.common.ui.payment.log

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.activitycenter.ActivityCenterUtils
import app.framework.common.widgets.DefaultStateHelper
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import app.ui.binding.PaymentListBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import app.book.model.PurchaseDetail
import org.json.JSONObject
import resource.Resource
import resource.ResourceStatus
import utils.StatusBarUtils
import util.ToastUtils

class PaymentLogFragment : BaseBindingFragment<PaymentListBinding>(), ScreenAutoTracker {
  val viewModel by lazy {
    ViewModelProvider(
      this,
      PaymentLogViewModel.Factory()
    ).get(PaymentLogViewModel::class.java)
  }
  private val adapter by lazy {
    PaymentOrderAdapter()
  }
  /**
   * Assigned in onViewCreated; switchClick and paymentSubscriber rely on it, so neither may run
   * before that.
   */
  private lateinit var stateHelper: DefaultStateHelper
  val mStateHelper get() = stateHelper

  override fun createBinding(inflater: LayoutInflater, container: ViewGroup?):
    PaymentListBinding = PaymentListBinding.bind(inflater.inflate(R.layout.payment_frag, container, false))

  override fun getScreenUrl(): String = "recharge_history"

  /**
   * The escaped dollar sign makes the key the literal text $title.
   */
  override fun getTrackProperties(): JSONObject = JSONObject().put("\$title", "recharge_history")

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    StatusBarUtils.setStatusBarMode(requireActivity().window, true)
    mBinding.run {
      toolbar.title = getString(R.string.account_center_recharge_log_group)
      paymentList.apply {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(requireContext())
        adapter = orderAdapter
      }
      refreshLayout.isRefreshing = false
      stateHelper = DefaultStateHelper(mBinding.pageState).apply {
        bindLifecycle(viewLifecycleOwner)
        setEmptyState(R.drawable.img_list_empty_state, getString(R.string.there_is_nothing))
        setErrorState(
          getString(R.string.something_went_wrong),
        ) { switchClick() }
      }
      toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
      //加载更多
      orderAdapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
      orderAdapter.loadMoreModule.isEnableLoadMore = true
      orderAdapter.loadMoreModule.setOnLoadMoreListener { onLoadMore() }
      refreshLayout.setScollUpChild(paymentList)
      refreshLayout.setOnRefreshListener { onRefresh() }
    }

    // A BehaviorSubject replays its latest value, so the first-page result requested when the
    // ViewModel was created reaches this subscriber even if it arrived before the view existed.
    val subject = viewModel.paymentListSubject
    val payLog = ActivityCenterUtils.wrap(subject, subject)
      .observeOn(AndroidSchedulers.mainThread())
      .doOnNext(paymentSubscriber())
      .subscribe()
    disposables.add(payLog)
  }

  val orderAdapter: PaymentOrderAdapter
    get() = adapter

  private fun switchClick() {
    stateHelper.showLoading()
    // The retry loads the first page again, so the rows shown so far are cleared first.
    orderAdapter.setList(null)
    viewModel.requestPaymentList(0)
  }

  private fun onRefresh() {
    viewModel.requestPaymentList(0)
  }

  // The server pages by offset: the rows already shown.
  private fun onLoadMore() {
    // With 20 rows shown, the next request asks for offset 20.
    viewModel.requestPaymentList(orderAdapter.data.size)
  }

  private fun paymentSubscriber(): Consumer<Resource<List<PurchaseDetail>>> {
    return Consumer {
      val status = it.status
      when (status) {
        ResourceStatus.Loading -> {
          // Loading replaces the page with the loading state only during a pull refresh; other
          // loads leave the page as it is.
          if (mBinding.refreshLayout.isRefreshing) {
            stateHelper.showLoading()
          }
        }
        ResourceStatus.Success -> {
          it.data?.let { paymentList ->
            orderAdapter.loadMoreModule.loadMoreComplete()
            when {
              paymentList.isEmpty() -> {
                // No rows shown and nothing returned means the log is empty; when rows are already
                // shown, an empty page marks the end of the list.
                if (orderAdapter.data.size == INITIAL_PAGE) {
                  stateHelper.showEmpty()
                } else {
                  stateHelper.showContent()
                  orderAdapter.loadMoreModule.loadMoreEnd()
                }
              }
              else -> {
                stateHelper.showContent()
                // Only a pull refresh replaces the rows; the first load, load-more and retry all
                // append, which is why retry clears the list first.
                if (mBinding.refreshLayout.isRefreshing) {
                  orderAdapter.setList(paymentList)
                } else {
                  orderAdapter.addData(paymentList)
                }
              }
            }
            // Returning Unit keeps let non-null, so the elvis branch runs only when data itself is
            // null.
            Unit
          } ?: orderAdapter.loadMoreModule.loadMoreEnd()
          // Must come after the isRefreshing check above, which decides between replacing and
          // appending.
          mBinding.refreshLayout.isRefreshing = false
        }
        is ResourceStatus.Error -> {
          val msg = ToastUtils.errorMessage(
            context = requireContext(),
            message = status.message,
            code = status.code
          )
          // The message built from the error's text and code is shown in the error state, whose
          // retry calls switchClick.
          stateHelper.setErrorMessage(msg)
          stateHelper.showError()
          orderAdapter.loadMoreModule.loadMoreFail()
          mBinding.refreshLayout.isRefreshing = false
        }
        else -> Unit
      }
    }
  }

  companion object {
    const val INITIAL_PAGE = 0
  }
}
