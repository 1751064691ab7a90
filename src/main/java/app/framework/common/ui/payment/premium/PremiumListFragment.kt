/*
 * Shows a paged list of premium items driven by PremiumViewModel's subject, mapping each Resource
 * status onto the state page, the swipe-refresh spinner and the adapter's load-more module.
 * Pull-to-refresh, the error page's retry and onResume all clear the view model's pending requests
 * and ask again from offset DEFAULT_PAGE. Load-more asks for the next offset instead. When a
 * Success arrives, the adapter's load-more flag decides whether the page is appended or replaces
 * the list. The view's subscription lives in disposables and is dropped together with the binding
 * in onDestroyView.
 */
package app.framework.common.ui.payment.premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.framework.common.ui.payment.premium.adapter.PremiumListAdapter
import app.framework.common.ui.wallet.WalletActionHandler
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.PremiumListBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.joynovel.app.R
import com.sensorsdata.analytics.android.sdk.ScreenAutoTracker
import util.ToastUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import org.json.JSONObject
import resource.ResourceStatus

class PremiumListFragment : Fragment(), ScreenAutoTracker {

    private val disposables = CompositeDisposable()
    private var binding: PremiumListBinding? = null

    private lateinit var mStateHelper: DefaultStateHelper

    val stateHelper get() = mStateHelper

    /**
     * Renaming the JVM getter avoids a signature clash with getViewModel() below, which would
     * otherwise compile to the same method name.
     */
    @get:JvmName("premiumViewModel")
    val viewModel by viewModels<PremiumViewModel> { PremiumViewModel.Factory() }

    val adapter = PremiumListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = PremiumListBinding.bind(
            LayoutInflater.from(context).inflate(R.layout.premium_list_frag, container, false)
        )
        binding = view
        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing must happen before binding is nulled, because the subscriber dereferences
        // binding with !! and must not run afterwards.
        disposables.clear()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Being a BehaviorSubject, it replays its latest Resource on subscribe, so a recreated
        // view gets the last result at once. observeOn posts every delivery to the main thread, so
        // the first callback runs after mStateHelper is assigned later in this method.
        val premiumList = getViewModel().premiumListSubject.hide()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resource ->
                when (val status = resource.status) {
                    ResourceStatus.Loading -> mStateHelper.showLoading()
                    is ResourceStatus.Error -> {
                        val msg = ToastUtils.errorMessage(
                            requireContext(),
                            status.message,
                            status.code
                        )
                        // With no rows yet, the error takes over the whole state page. With rows
                        // already shown it only toasts, so the loaded list stays visible.
                        if (adapter.data.size == 0) {
                            mStateHelper.setErrorMessage(msg)
                            mStateHelper.showError()
                        } else {
                            ToastUtils.showToast(context, msg)
                        }
                        // Marking the load-more as failed lets the user trigger that page again.
                        // The refresh spinner is stopped in the Error, Success and Empty branches
                        // alike.
                        adapter.loadMoreModule.loadMoreFail()
                        binding!!.premiumListRefresh.isRefreshing = false
                    }
                    ResourceStatus.Success -> {
                        resource.data?.let { data ->
                            adapter.run {
                                // isLoading is true only while a load-more request is running, so
                                // that page is appended. A first load or refresh replaces the list
                                // instead. For example, with 20 rows shown, a load-more page of 10
                                // leaves 30 rows.
                                if (loadMoreModule.isLoading) {
                                    addData(data)
                                } else {
                                    // first page initial load new data
                                    setList(data)
                                }
                            }
                        }
                        binding!!.premiumListRefresh.isRefreshing = false
                        adapter.loadMoreModule.loadMoreComplete()
                        mStateHelper.showContent()
                    }
                    ResourceStatus.Empty -> {
                        //空数据
                        adapter.data.run {
                            // The empty page appears only if nothing was loaded before. An empty
                            // page at offset 20 keeps the existing 20 rows on screen.
                            if (isEmpty()) {
                                //没有数据，显示空页面
                                mStateHelper.showEmpty()
                            } else {
                                mStateHelper.showContent()
                            }
                        }
                        binding!!.premiumListRefresh.isRefreshing = false
                        adapter.loadMoreModule.loadMoreComplete()
                        // An empty page ends paging, so no further load-more requests are made
                        // after it.
                        adapter.loadMoreModule.isEnableLoadMore = false
                    }
                    else -> {
                    }
                }
            }
        disposables.add(premiumList)

        binding!!.toolbar.run {
            title =
                getString(R.string.premium_list_title)
            setNavigationIcon(R.drawable.ic_arrow_back_24dp)
            setNavigationOnClickListener {
                activity?.finish()
            }
        }
        // Starting from an empty list makes data.size, which is the load-more offset, begin at 0.
        adapter.setList(arrayListOf())
        // SwipeRefresh
        binding!!.premiumListRefresh.setScollUpChild(binding!!.premiumListView)
        // Clearing first drops any page still in flight, so its late result cannot be merged into
        // the reloaded list.
        binding!!.premiumListRefresh.setOnRefreshListener(object :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getViewModel().disposables.clear()
                getViewModel().requestPremiumList(DEFAULT_PAGE)
            }
        })

        val rl = binding!!.premiumListView;
        rl.adapter = adapter;
        rl.layoutManager = LinearLayoutManager(requireContext());

        rl.addItemDecoration(ItemSpacingDecoration())
        // BaseQuickAdapter: the server pages by offset, the rows already shown.
        adapter.loadMoreModule.isEnableLoadMoreIfNotFullPage = false
        adapter.loadMoreModule.setOnLoadMoreListener {
            getViewModel().requestPremiumList(adapter.data.size)
        }

        adapter.setOnItemChildClickListener(WalletActionHandler(this, 3))

        // state page
        mStateHelper = DefaultStateHelper(binding!!.premiumListStatus).apply {
            bindLifecycle(viewLifecycleOwner)
            setEmptyState(
                R.drawable.img_list_empty_state, getString(
                    R.string
                        .there_is_nothing
                )
            )
            // Retry works the same way as pull-to-refresh: it cancels pending requests, then
            // reloads from offset DEFAULT_PAGE.
            setErrorState(
                getString(R.string.something_went_wrong)
            ) {
                getViewModel().disposables.clear()
                getViewModel().requestPremiumList(
                    DEFAULT_PAGE
                )
            }

        }
    }

    fun getViewModel() = viewModel

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one. It empties the list and cancels
        // whatever request is in flight, such as the one the view model starts in init, before
        // asking for offset 0 again.
        adapter.setList(arrayListOf())
        getViewModel().disposables.clear()
        getViewModel().requestPremiumList(DEFAULT_PAGE)
    }

    companion object {
        const val DEFAULT_PAGE = 0


    }

    /**
     * Both tracking callbacks report the same screen name to the analytics SDK.
     */
    override fun getScreenUrl(): String {
        return "voucher_history"
    }

    override fun getTrackProperties(): JSONObject? {
        return JSONObject().put("\$title", "voucher_history")
    }
}
