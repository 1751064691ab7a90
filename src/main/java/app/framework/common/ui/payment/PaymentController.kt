/*
 * Builds the payment screen as Epoxy models on a 2-span grid. The screen has an optional activity
 * banner, a horizontally scrolling row of payment channels when there are at least two, a title
 * summarising the SKUs, half-width SKU cells and a footer. Each setter stores state and requests a
 * rebuild. Clicks and banner visibility changes go to listeners set from outside, and each click
 * carries a numeric code. Nothing is built, not even the footer, until both SKUs and channels are
 * non-empty, so setProducts must run before anything appears.
 */
package app.framework.common.ui.payment

import android.graphics.Rect
import util.DensityUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.model_helpers.EpoxyOnItemClickListener
import app.framework.common.ui.payment.epoxy_models.ActBannerItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelItem_
import app.framework.common.ui.payment.epoxy_models.PaymentChannelTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentFooterItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuListTitleItem_
import app.framework.common.ui.payment.epoxy_models.PaymentSkuModelCollector
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GroupModel_
import com.joynovel.app.R
import app.book.model.ActOperationList
import app.book.model.PaymentChannel

class PaymentController : EpoxyController() {
    /**
     * Full width on the 2-span grid; spanSize1 gives half width, so SKU cells sit two to a row.
     */
    private val defaultSpanSize = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 2 }
    private val spanSize1 = EpoxyModel.SpanSizeOverrideCallback { _, _, _ -> 1 }
    private var act: ActOperationList? = null
    private var skus: List<PaymentProduct>? = null
    private var paymentChannels: List<PaymentChannel>? = null
    /**
     * Compared with each channel's channelName to mark the selected one, and also part of every
     * SKU item id.
     */
    private var currentSelectedChannel: String? = null
    /**
     * Receives the banner type, id, position, visibility, eventId and groupId, in that order, all
     * as strings except visibility and the nullable eventId.
     */
    private var bannerItemVisibleChangeListener: ((String, String, String, Boolean, String?, String) -> Unit)? =
        null
    private var epoxyOnItemClickListener: EpoxyOnItemClickListener? = null
    fun setActBanner(act: ActOperationList) {
        this.act = act
        // The banner is stored but the rebuild waits until products exist, because buildModels
        // shows nothing without SKUs; a later setProducts picks up the stored banner.
        skus ?: return
        requestModelBuild()
    }

    fun setProducts(channels: List<PaymentChannel>, list: List<PaymentProduct>) {
        skus = list
        paymentChannels = channels
        requestModelBuild()
    }

    fun updateCurrentChannel(channel: String) {
        currentSelectedChannel = channel
        requestModelBuild()
    }

    /**
     * Codes in use: 13 for a SKU, 14 for the banner, 15 for a channel name. A click is dropped
     * when no listener is set.
     */
    private fun onItemClicked(position: Int, model: Any? = null, type: String? = null) {
        epoxyOnItemClickListener?.onClick(position, model, type, null)
    }

    fun setOnEpoxyItemClickedListener(listener: EpoxyOnItemClickListener?) {
        epoxyOnItemClickListener = listener
    }

    private fun onBannerVisibleChangeListener(
        type: String,
        id: String,
        position: String,
        visible: Boolean,
        eventId: String?,
        groupId: String
    ) {
        bannerItemVisibleChangeListener?.invoke(
            type, id, position, visible, eventId, groupId
        )
    }

    fun setOnBannerItemVisibleChangeListener(listener: ((String, String, String, Boolean, String?, String) -> Unit)?) {
        bannerItemVisibleChangeListener = listener
    }

    override fun buildModels() {
        if (skus.isNullOrEmpty() || paymentChannels.isNullOrEmpty()) {
            return
        }

        skus?.let { skus ->
            act?.let {
                // Only the first operation in the list becomes a banner; an empty list adds none.
                it.list.takeIf { list -> list.isNotEmpty() }?.get(0)?.let { operation ->
                    ActBannerItem_().apply {
                        id("actBanner")
                        data(operation)
                        itemClickListener {
                            onItemClicked(14, operation, null)
                        }
                        visibleChangeListener { visible: Boolean ->
                            onBannerVisibleChangeListener(
                                type = "2",
                                id = "${operation.id}",
                                position = "${operation.popPosition}",
                                visible = visible,
                                eventId = operation.eventId,
                                groupId = operation.groupId.toString()
                            )
                        }
                        spanSizeOverride(defaultSpanSize)
                    }.let { banner -> add(banner) }
                }
            }

            // With fewer than two channels, no title or channel row is added at all.
            if ((paymentChannels?.size ?: 0) >= 2) {
                paymentChannels?.let { channels ->
                    add(
                        PaymentChannelTitleItem_().isSingle(channels.size == 1)
                            .spanSizeOverride(defaultSpanSize)
                    )
                    add(GroupModel_().apply {
                        id("paymentChannelsList")
                        layout(R.layout.nested_scroll_host_group)
                        spanSizeOverride(this@PaymentController.defaultSpanSize)
                        val collector = PaymentSkuModelCollector().apply {
                            carouselModel.id()
                            carouselModel.paddingDp(0)
                            // Leading inset on the first channel, smaller gaps between channels, trailing inset on the last
                            carouselModel.itemDecoration(object : RecyclerView.ItemDecoration() {
                                override fun getItemOffsets(
                                    outRect: Rect,
                                    view: View,
                                    parent: RecyclerView,
                                    state: RecyclerView.State
                                ) {
                                    super.getItemOffsets(outRect, view, parent, state)
                                    // For 3 channels, position 0 gets 24dp on the left, positions
                                    // 1 and 2 get 14dp on the left, and position 2 also gets 20dp
                                    // on the right.
                                    val i = parent.getChildAdapterPosition(view)
                                    if (i == 0) {
                                        outRect.left = DensityUtils.dpToPx(24)
                                    } else {
                                        outRect.left = DensityUtils.dpToPx(14)
                                    }
                                    if (i == channels.size - 1) {
                                        outRect.right = DensityUtils.dpToPx(20)
                                    }
                                }

                            })
                            channels.forEachIndexed { _, channel ->
                                add(PaymentChannelItem_().apply {
                                    // The id comes from channelName, so each channel name needs to
                                    // be distinct for Epoxy ids to stay unique.
                                    id("paymentChannelItem ${channel.channelName}")
                                    data(channel)
                                    // Exactly the channels whose name equals
                                    // currentSelectedChannel are highlighted; a null selection
                                    // highlights none.
                                    select(this@PaymentController.currentSelectedChannel == channel.channelName)
                                    isSingle(channels.size == 1)
                                    itemClickListener { s: String ->
                                        this@PaymentController.onItemClicked(15, s, null)
                                    }
                                })
                            }
                        }
                        add(collector.carouselModel)
                    })
                }
            }

            PaymentSkuListTitleItem_().apply {
                id("paymentSkuListTitle")
                spanSizeOverride(defaultSpanSize)
                // Keeps the first SKU with the strictly largest displayAmount, and hasVip comes
                // from that SKU alone. For example, amounts 100 (non-VIP), 300 (VIP), 300
                // (non-VIP) give 300 and true. If every amount is 0 or below, the title gets 0 and
                // false.
                var hasVip = false
                var maxDisplayAmount = 0
                skus.forEach { sku ->
                    if (sku.purchaseProduct.displayAmount > maxDisplayAmount) {
                        maxDisplayAmount = sku.purchaseProduct.displayAmount
                        hasVip = sku.purchaseProduct.isVip
                    }
                }
                isShowVipRow(hasVip)
                displayAmount(maxDisplayAmount)
            }.let { add(it) }

            skus.forEachIndexed { index, product ->
                PaymentSkuItem_().apply {
                    // Because the channel is part of the id, every SKU gets a new id when the
                    // channel changes, so Epoxy treats the cells as new models.
                    id("paymentSkuItem ${product.purchaseProduct.skuId} $currentSelectedChannel")
                    data(product)
                    // Passes the zero-based list position to the cell.
                    num(index)
                    itemClickListener {
                        onItemClicked(13, it, null)
                    }
                    spanSizeOverride(spanSize1)
                }.let { add(it) }
            }
        }

        // Added whenever the early return at the top is not taken, whether or not a banner or
        // channel row was built.
        PaymentFooterItem_().apply {
            id("paymentFooter")
            spanSizeOverride(defaultSpanSize)
        }.let { add(it) }
    }

    /**
     * All three arguments are ignored, so the result always equals defaultSpanSize.
     */
    companion object {
        /** The span of a full-width payment row on the 2-span grid. */
        @JvmStatic
        fun resolveDefaultSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = 2
    }
}
