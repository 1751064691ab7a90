/*
 * Epoxy controller for the product list of the payment page: setData stores the products,
 * channels, banner operation and tip, keeps the selection valid and rebuilds. The selection is an
 * index into the products plus a channel code. Banner and product clicks go to the listener with a
 * type code, while channel clicks change the channel directly. Callers read currentProduct and
 * currentChannel from a model-build listener, so what they see matches what was drawn.
 */
package app.framework.common.ui.reader_group.payment

import android.view.View
import android.view.ViewGroup
import com.elritix.domain.model.ActOperation
import app.book.model.PaymentChannel
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.PaymentProduct
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel
import app.framework.common.ui.payment.epoxy_models.PaymentSpacerModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentProductModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentTipModel
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentBanner
import app.framework.common.ui.reader_group.payment.epoxy_models.ReaderPaymentChannelDialogItem
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel

/**
 * The reader's payment panel: the operation banner (type 33), the products (type 32 with the
 * index; the selected one is bought), the channels and a tip. Clicks go to the listener.
 */
class ReaderPaymentDialogController : EpoxyController() {
    private var listener: EpoxyOnItemClickListener? = null
    private var products: List<PaymentProduct> = emptyList()
    private var channels: List<PaymentChannel> = emptyList()
    private var act: ActOperation? = null
    private var tip: String? = null
    /**
     * Index into products of the item a purchase would buy.
     */
    var currentSku = 0
        private set
    var currentChannel: String? = null
        private set

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        this.listener = listener
    }

    fun setData(products: List<PaymentProduct>, channels: List<PaymentChannel>, act: ActOperation?, tip: String?) {
        this.products = products
        this.channels = channels
        this.act = act
        this.tip = tip
        // Clamps a stale index: with a 5-item list and index 4, a new 3-item list resets it to 0.
        if (currentSku >= products.size) currentSku = 0
        // Keeps the chosen channel while it is still offered; otherwise it takes the first
        // channel, or null when there are none.
        if (channels.none { it.channelCode == currentChannel }) currentChannel = channels.firstOrNull()?.channelCode
        requestModelBuild()
    }

    /**
     * Not checked against the list; an index outside it makes currentProduct return null.
     */
    fun updateCurrentSku(index: Int) {
        currentSku = index
        requestModelBuild()
    }

    fun updateCurrentChannel(code: String) {
        currentChannel = code
        requestModelBuild()
    }

    /** The product a purchase would buy now. */
    fun currentProduct() = products.getOrNull(currentSku)

    override fun buildModels() {
        // The banner comes first, only when an operation is set; its click passes the operation
        // with code 33.
        act?.let { a ->
            add(viewModel("banner ${a.id}", { ReaderPaymentBanner(it.context) }) { bind(a) { listener?.onClick(33, it, null, null) } })
        }
        // Each row passes its index with code 32; the product the row hands back is ignored.
        products.forEachIndexed { i, p ->
            add(PaymentProductModel(p, i == currentSku) { listener?.onClick(32, i, null, null) }.id("product ${p.purchaseProduct.skuId}"))
        }
        // The channel carousel appears only when there is a choice, meaning more than one channel.
        if (channels.size > 1) {
            add(PaymentSpacerModel().id("channels space"))
            // Each id includes whether the channel is selected, so a change of selection gives new
            // ids and the items are bound again.
            add(CarouselModel_().id("channels").models(channels.map { c ->
                viewModel("channel ${c.channelCode} ${c.channelCode == currentChannel}", { ReaderPaymentChannelDialogItem(it.context) }) {
                    bind(c, c.channelCode == currentChannel) { code -> updateCurrentChannel(code) }
                }
            }))
        }
        tip?.let { add(PaymentTipModel(it).id("tip")) }
        // The footer is always last.
        add(PaymentFooterModel().id("footer"))
    }

    private fun <V : View> viewModel(id: String, build: (ViewGroup) -> V, bindView: V.() -> Unit): EpoxyModel<V> =
        object : EpoxyModel<V>() {
            override fun getDefaultLayout() = 0
            // Models made from the same build lambda share one view type, so they can reuse each
            // other's views.
            override fun getViewType() = build.javaClass.hashCode()
            override fun buildView(parent: ViewGroup): View = build(parent)
            override fun bind(view: V) = view.bindView()
        }.id(id) as EpoxyModel<V>
}
