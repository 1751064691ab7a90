/*
 * Sizes and fills the full-page views the reader shows for a locked chapter: PAYMENT pages are
 * built here and UNLOCK pages are handed to UnlockListPanel. Binding starts three async loads: the
 * user's balance, the product list from the fragment-scoped PaymentViewModel, and the operation
 * banner. Each answer refreshes the shared controller or the buttons. Unlocking with the balance
 * and a finished purchase both end in setPaymentConfirmed(true) on the reader view model. Every
 * subscription sits in one composite that the view's recycle callback disposes.
 */
package app.framework.common.ui.reader_group.extra

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.book.model.PaymentChannel
import app.framework.common.injection.RepositoryProvider
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.PaymentViewModel
import app.framework.common.ui.reader.ChapterLockInfo
import app.framework.common.ui.reader_group.WelvaNoFragment
import app.framework.common.ui.reader_group.payment.ReaderPaymentDialogController
import app.framework.common.widgets.DefaultStateHelper
import app.ui.binding.PaymentBinding
import billing.ChapterPaymentState
import billing.PaymentRule
import com.joynovel.app.R
import com.welvano.app.extra.ExtraView
import com.welvano.app.model.PageItem
import com.welvano.app.view.ReaderView
import group.deny.goodbook.common.config.ErrorMapper
import group.deny.platform_api.payment.model.ActionStatus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import resource.ResourceStatus
import sa.ExtraViewFactory
import util.ToastUtils
import kotlin.jvm.internal.Ref

/**
 * The payment page of a locked chapter: its price beside the balance, the unlock button, auto-unlock,
 * and the coin packs bought through Play when the coins fall short; a purchase loads the chapter again.
 */
class ReaderPaymentPanel(private val fragment: WelvaNoFragment) : ExtraViewFactory {
    /**
     * Scoped to the fragment, so every payment page bound in it shares one view model and its
     * product and purchase streams; it is created on the first bindView that reaches it.
     */
    private val payment by lazy {
        ViewModelProvider(fragment, PaymentViewModel.Factory(fragment.requireContext(), "reader"))[PaymentViewModel::class.java]
    }

    /**
     * Only PAYMENT and UNLOCK pages take space, filling the whole view height; every other style
     * gets 0.
     */
    override fun heightFor(style: PageItem.PageStyle, viewHeight: Int) =
        if (style == PageItem.PageStyle.PAYMENT || style == PageItem.PageStyle.UNLOCK) viewHeight.toFloat() else 0f

    override fun bindView(style: PageItem.PageStyle, extraKey: Any?, view: ExtraView) {
        // A page whose key is not a ChapterLockInfo is left empty.
        val lock = extraKey as? ChapterLockInfo ?: return
        if (style == PageItem.PageStyle.UNLOCK) return UnlockListPanel(fragment, lock, view).bind()
        val context = view.context
        val reader = fragment.readerViewModel
        val binding = PaymentBinding.bind(LayoutInflater.from(context).inflate(R.layout.reader_payment_panel, view, false))
        view.addView(binding.root)
        // The composite also joins the fragment's, so its work ends with the fragment even if the
        // view is never recycled; onRecycle disposes it and detaches the view.
        val disposables = CompositeDisposable().also { fragment.disposables.add(it) }
        view.onRecycle = { disposables.dispose(); (view.parent as? ViewGroup)?.removeView(view) }
        binding.balanceHeader.paymentChapterPrice.text = context.getString(R.string.subscribe_price_hint, lock.realPrice)
        binding.paymentAutoUnlock.isChecked = reader.autoSubscribe
        val controller = ReaderPaymentDialogController()
        // Mutable holders, so PaymentClickListener and ReaderPaymentClickHandler, built later,
        // read the product and channel chosen at click time rather than at construction.
        val product = Ref.ObjectRef<PaymentProduct?>()
        val channel = Ref.ObjectRef<PaymentChannel?>()
        val platform = Ref.ObjectRef<String?>()
        // The latest lists are kept so that the banner load can rebuild the controller without
        // dropping products that arrived first.
        var channels = emptyList<PaymentChannel>()
        var products = emptyList<PaymentProduct>()
        // The operation shown above the packs: the first one the server places in the reader's payment (position 29)
        var act: com.elritix.domain.model.ActOperation? = null
        // After every model build, points the holders at the controller's selected product and at
        // the channel from the local list whose code matches; with no match, both channel and
        // platform become null.
        controller.addModelBuildListener {
            product.element = controller.currentProduct()
            channel.element = channels.firstOrNull { it.channelCode == controller.currentChannel }
            platform.element = channel.element?.channelCode
        }
        binding.productList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(context)
        binding.productList.setController(controller)
        binding.productList.addItemDecoration(PaymentItemDecoration())
        binding.productList.addOnLayoutChangeListener(BottomMarkLayoutListener(binding))
        // Purchase callback for the listeners: it saves the auto-unlock choice, then starts a buy
        // only for a PaymentProduct with a channel; the other arguments are ignored.
        val buy: (Int, Any, Boolean, Boolean, PaymentChannel?, String?) -> Unit = { _, item, auto, _, c, _ ->
            if (auto != reader.autoSubscribe) reader.setAutoSubscribe(auto)
            if (item is PaymentProduct && c != null) payment.buy(fragment, item, c)
        }
        // Spends the balance on this chapter; the auto-unlock switch is saved first, so the choice
        // holds even if the unlock fails.
        val unlock = View.OnClickListener {
            val auto = binding.paymentAutoUnlock.isChecked
            if (auto != reader.autoSubscribe) reader.setAutoSubscribe(auto)
            disposables.add(reader.repository.subscribeChapter(reader.bookId, lock.chapterId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ reader.setPaymentConfirmed(true) }, { ToastUtils.showToast(context, ErrorMapper.fromThrowable(it).desc) }))
        }
        // Called with a balance; a state without a balance changes nothing.
        view.refreshExtraData = { data ->
            val state = data as ChapterPaymentState
            state.balance?.let {
                binding.balanceHeader.tvCoinValue.text = it.coins.toString()
                binding.balanceHeader.tvGemsValue.text = it.bonusCoins.toString()
                binding.balanceHeader.tvVoucherValue.text = it.vouchers.toString()
                // Vouchers are not counted here. Example: a price of 30 with 20 coins and 15 bonus
                // coins gives 35, which is enough, so the button unlocks; at a price of 40 it
                // shows get-coins and buys the selected pack.
                val enough = lock.realPrice <= it.coins + it.bonusCoins
                binding.startPurchase.setText(if (enough) R.string.subscribe_button_unlock else R.string.subscribe_button_get_coins)
                binding.startPurchase.setOnClickListener(if (enough) unlock else PaymentClickListener(product, buy, binding, state, channel, platform))
                // Reset on every refresh, so item clicks carry the latest state.
                controller.setOnEpoxyItemClickedListener(ReaderPaymentClickHandler(controller, {}, context, {}, buy, binding, state, channel, platform))
            }
        }
        // The balance comes from the user record, as coin and premium with the other two rule
        // values zero; a failed fetch leaves the header untouched.
        disposables.add(RepositoryProvider.userRepository().fetchUser()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ view.refreshExtraData?.invoke(ChapterPaymentState(PaymentRule(it.coin, it.premium, 0, 0))) }, {}))
        val state = DefaultStateHelper(binding.productPageState)
        // Retry asks the view model to load the products again; the result comes back through
        // productsSubject below.
        state.setErrorState(context.getString(R.string.something_went_wrong), PaymentRefreshClickListener(binding) { payment.refresh() })
        disposables.add(payment.productsSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (val status = it.status) {
                is ResourceStatus.Error -> {
                    state.setErrorMessage(ToastUtils.errorMessage(context, status.message, status.code))
                    state.showError()
                }
                ResourceStatus.Success -> {
                    // A success is expected to carry data; the channels are kept as they are,
                    // while the products are wrapped.
                    val list = it.data!!
                    channels = list.channels
                    products = list.products.map { p -> PaymentProduct(p) }
                    // Uses whatever banner has arrived so far; the banner load does the same with
                    // the products, so the order of arrival does not matter.
                    controller.setData(products, channels, act, null)
                    state.showContent()
                }
                else -> state.showLoading()
            }
        })
        // The first operation, if there is one, joins the list; a failure leaves the list without
        // a banner.
        disposables.add(RepositoryProvider.benefitsRepository().getActOperations(29)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({ act = it.list.firstOrNull(); controller.setData(products, channels, act, null) }, {}))
        // Because the view model is shared, every bound payment page hears each purchase result:
        // success unlocks the page, a cancel stays silent, and anything else shows an error toast.
        disposables.add(payment.purchaseSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
            when (it.status) {
                ActionStatus.SUCCESS -> reader.setPaymentConfirmed(true)
                ActionStatus.USER_CANCEL -> {}
                else -> ToastUtils.showToast(context, context.getString(R.string.dialog_title_error_purchase))
            }
        })
    }

    /**
     * Nothing happens on attach or detach; each page cleans up through its own onRecycle.
     */
    override fun onAttach(readerView: ReaderView) {}

    override fun onDetach() {}
}
