/*
 * Shows the store as a two-column grid of payment channels and coin products, fed by
 * PaymentViewModel. productsSubject drives the loading, error, empty and content states, and
 * purchaseSubject carries each purchase outcome. Item clicks arrive from the controller as
 * numbered cases: picking a channel, buying a product through the picked channel, or opening an
 * operation's page. A successful purchase is logged with AppsFlyer and shows the recharge dialog;
 * with the "auto_back" argument it also closes the activity.
 */
package app.framework.common.ui.payment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.book.model.PaymentChannel
import app.framework.common.BaseBindingFragment
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.framework.common.ui.bookdetail.epoxy_models.EpoxyClickListener
import app.framework.common.ui.payment.dialog.RechargeSuccessDialog
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.ProductListBinding
import com.appsflyer.AppsFlyerLib
import com.elritix.domain.model.ActOperation
import com.joynovel.app.R
import group.deny.platform_api.payment.model.ActionStatus
import helper.CheckInPopupHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import resource.ResourceStatus
import util.ToastUtils

/** The store: the channels and coin products, bought through Google Play. */
class PaymentFragment : BaseBindingFragment<ProductListBinding>() {
    /**
     * The view model is lazy so that context and arguments are read only after attach. A missing
     * "source" becomes an empty string.
     */
    val viewModel: PaymentViewModel by lazy {
        ViewModelProvider(this, PaymentViewModel.Factory(requireContext(), arguments?.getString("source") ?: ""))
            .get(PaymentViewModel::class.java)
    }
    private val controller = PaymentController()
    private lateinit var stateHelper: DefaultStateHelper
    private var channels: List<PaymentChannel> = emptyList()
    /**
     * The picked channel survives product reloads. Only when none is picked yet does a load choose
     * the first channel.
     */
    private var channel: PaymentChannel? = null
    var isRestoring = false

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        ProductListBinding.bind(inflater.inflate(R.layout.product_list_frag, container, false))

    override fun getPageName() = "pay"

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        mBinding.toolbar.inflateMenu(R.menu.payment_menu)
        mBinding.toolbar.setOnMenuItemClickListener(EpoxyClickListener(this, 1))
        mBinding.productList.layoutManager = GridLayoutManager(requireContext(), 2)
            .apply { spanSizeLookup = controller.spanSizeLookup }
        // The span count must match the grid's 2 columns, because the controller's span lookup
        // sizes rows against it.
        controller.spanCount = 2
        mBinding.productList.setController(controller)
        stateHelper = DefaultStateHelper(mBinding.pageState).apply {
            bindLifecycle(viewLifecycleOwner)
            setErrorState(getString(R.string.something_went_wrong), SwitchClickListener(this@PaymentFragment, 12))
        }
        controller.setOnEpoxyItemClickedListener { type, data, _, _ ->
            when (type) {
                // A product click does nothing while no channel is picked, for example when the
                // load returned no channels.
                13 -> channel?.let { viewModel.buy(this, data as PaymentProduct, it) }
                14 -> (data as ActOperation).let { CheckInPopupHelper().open(requireContext(), it.url, "pay") }
                15 -> {
                    // The channel is looked up by name. If no channel has that name, channel
                    // becomes null and later buys are skipped.
                    channel = channels.firstOrNull { it.channelName == data }
                    controller.updateCurrentChannel(data as String)
                }
            }
        }
        disposables.add(viewModel.productsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (val status = it.status) {
                is ResourceStatus.Error -> {
                    stateHelper.setErrorMessage(ToastUtils.errorMessage(requireContext(), status.message, status.code))
                    stateHelper.showError()
                }
                ResourceStatus.Success -> {
                    // A Success resource carries data, so the non-null assertion holds for it.
                    val list = it.data!!
                    channels = list.channels
                    if (channel == null) channel = channels.firstOrNull()
                    channel?.let { c -> controller.updateCurrentChannel(c.channelName) }
                    controller.setProducts(channels, list.products.map { p -> PaymentProduct(p) })
                    // An empty product list shows the empty state, even when channels exist.
                    if (list.products.isEmpty()) stateHelper.showEmpty() else stateHelper.showContent()
                }
                else -> stateHelper.showLoading()
            }
        })
        disposables.add(viewModel.purchaseSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.status) {
                ActionStatus.SUCCESS -> {
                    reportPurchaseResult(it.outTradeNo, it.purchaseRecord?.outTradeNo, true)
                    RechargeSuccessDialog().show(childFragmentManager, "RechargeSuccessDialog")
                    if (arguments?.getBoolean("auto_back") == true) activity?.finish()
                }
                // A cancel only clears isRestoring. Every other non-success status shows the
                // purchase error, and a blank message is passed as null.
                ActionStatus.USER_CANCEL -> isRestoring = false
                else -> ShowPurchaseErrorRunnable(it.message.ifEmpty { null }, this, it.outTradeNo, null).run()
            }
        })
    }

    /** Logs the outcome of a purchase for attribution. */
    fun reportPurchaseResult(productId: String, sku: String?, success: Boolean) {
        // Clears isRestoring, then logs "pay_success" or "pay_fail" with the product id, the sku
        // and the "source_page" argument.
        isRestoring = false
        AppsFlyerLib.getInstance().logEvent(
            requireContext(), if (success) "pay_success" else "pay_fail",
            mapOf("product_id" to productId, "sku" to sku, "source_page" to arguments?.getString("source_page"))
        )
    }
}
