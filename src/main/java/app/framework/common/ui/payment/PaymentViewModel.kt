/*
 * Drives the store's purchases. refresh publishes the channels and products to productsSubject as
 * Loading, then Success or Error. buy fetches a purchase token, creates the backend order on an IO
 * thread and launches the Play billing flow with that order's id. GooglePaymentManager reports
 * back through the PaymentListener methods. A successful order or updated records go to complete,
 * which saves the token, completes the purchase with the backend, acknowledges it with Play and
 * emits SUCCESS; any failure emits UNKNOWN_ERROR. The billing connection opens in init and ends in
 * onCleared.
 */
package app.framework.common.ui.payment

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.book.model.PaymentChannel
import app.book.model.PaymentChannelsPayList
import app.framework.common.injection.RepositoryProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.elritix.data.PurchaseDataRepository
import dd.PaymentListener
import ed.AdEvent
import ed.PaymentResult
import ed.PurchaseRecord
import group.deny.goodbook.common.config.ErrorMapper
import group.deny.platform_api.payment.model.ActionStatus
import group.deny.platform_google.payment.GooglePaymentManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import resource.Resource
import resource.ResourceStatus

/**
 * Loads the store's channels and products, creates an order for a chosen product and hands it to
 * Google Play; a purchase Play reports is completed with the backend. Play answers unpaid here.
 */
class PaymentViewModel(
    context: Context,
    private val repository: PurchaseDataRepository,
    private val source: String
) : ViewModel(), PaymentListener {
    val disposables = CompositeDisposable()
    /**
     * Holds the latest refresh subscription, which is also kept in disposables.
     */
    var disposable: Disposable? = null
    val productsSubject: BehaviorSubject<Resource<PaymentChannelsPayList>> = BehaviorSubject.create()
    /** Outcomes of a purchase: the product id, or the error text, and whether it was paid. */
    val purchaseSubject: PublishSubject<PaymentResult> = PublishSubject.create()
    private val packageName = context.packageName
    /**
     * Play purchase updates go straight to the gateway. The lambda reads gateway only when called,
     * after construction has finished.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context.applicationContext).enablePendingPurchases()
        .setListener { result, purchases -> gateway.onPurchasesUpdated(result, purchases) }.build()
    private val gateway: GooglePaymentManager = GooglePaymentManager(billingClient)
    /**
     * The channel code of the last buy, used by complete. Records completed before any buy in this
     * view model get an empty code.
     */
    private var channel = ""

    init {
        gateway.setListener(this)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                // Response code 0 is the billing library's OK. Any other result leaves the gateway
                // unconnected.
                if (result.responseCode == 0) gateway.onBillingServiceConnected()
            }

            override fun onBillingServiceDisconnected() = gateway.onBillingServiceDisconnected()
        })
        refresh()
    }

    fun refresh() {
        // Loading goes out first. Because the subject is a BehaviorSubject, a view that subscribes
        // later still receives the latest state.
        productsSubject.onNext(Resource(ResourceStatus.Loading, null))
        disposable = repository.getPaymentChannelsPayList(0, source)
            .subscribe({ productsSubject.onNext(Resource(ResourceStatus.Success, it)) }) {
                val error = ErrorMapper.fromThrowable(it)
                productsSubject.onNext(Resource(ResourceStatus.Error(error.code, error.desc), null))
            }
            .also { disposables.add(it) }
    }

    /** Creates the backend order, then opens the Play purchase for it. */
    fun buy(fragment: Fragment, product: PaymentProduct, channel: PaymentChannel) {
        val skuId = product.purchaseProduct.skuId
        // The channel is stored before the order exists, so the completion that follows this buy
        // sends the same channel code.
        this.channel = channel.channelCode
        // The order is created for a quantity of 1 with the token returned by getPurchaseToken.
        // Its id goes to launchBillingFlow. A failure at either step emits UNKNOWN_ERROR with the
        // sku id.
        disposables.add(
            Single.fromCallable { repository.getPurchaseToken(skuId, channel.channelCode) }
                .flatMap { token ->
                    repository.createOrder(skuId, channel.channelCode, 1, token, channel.paymentType, channel.countryCode, null, null)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ gateway.launchBillingFlow(fragment, skuId, 1, it.id) }) {
                    val error = ErrorMapper.fromThrowable(it)
                    purchaseSubject.onNext(PaymentResult(ActionStatus.UNKNOWN_ERROR, skuId, error.desc))
                }
        )
    }

    /** Asks Play again for purchases that were paid but never completed. */
    fun restorePurchases() = gateway.queryInAppPurchases(true)

    override fun onProductsLoaded(products: List<*>?) {}

    override fun onOrderCreated(result: PaymentResult) {
        val record = result.purchaseRecord
        // Only a success that carries a record is completed. Every other result reaches the views
        // unchanged.
        if (result.status == ActionStatus.SUCCESS && record != null) {
            complete(record)
        } else {
            purchaseSubject.onNext(result)
        }
    }

    /**
     * Each record is completed in its own chain, so one failure does not stop the others.
     */
    override fun onRecordsUpdated(records: List<PurchaseRecord>) = records.forEach(::complete)

    override fun onPaymentResult(event: AdEvent) {}

    override fun onPaymentCancelled() =
        purchaseSubject.onNext(PaymentResult(ActionStatus.USER_CANCEL, ""))

    /** The backend credits the coins, then the Play purchase is consumed. */
    private fun complete(record: PurchaseRecord) {
        // The purchase is acknowledged with Play only after the backend completion succeeds. A
        // failure leaves it unacknowledged and emits the error instead.
        disposables.add(
            Completable.fromAction { repository.savePurchaseToken(record.orderId, record.outTradeNo, channel, record.receipt) }
                .andThen(repository.completeGooglePlay(packageName, record.orderId, record.outTradeNo, record.receipt, channel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    gateway.acknowledgePurchase(record.outTradeNo, record.orderId)
                    purchaseSubject.onNext(PaymentResult(ActionStatus.SUCCESS, record.orderId, "", record))
                }) {
                    val error = ErrorMapper.fromThrowable(it)
                    purchaseSubject.onNext(PaymentResult(ActionStatus.UNKNOWN_ERROR, record.orderId, error.desc))
                }
        )
    }

    override fun onCleared() {
        // clear, rather than dispose, cancels the running orders and loads.
        disposables.clear()
        // Ends the billing connection, which was started in init.
        billingClient.endConnection()
    }

    class Factory(private val context: Context, private val source: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            PaymentViewModel(context, RepositoryProvider.bookshelfRepository(), source) as T
    }
}
