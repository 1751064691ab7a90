package app.framework.common.ui.payment.epoxy_models

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_

/** A carousel model that also lays its items out with the given decoration. */
class PaymentSkuCarouselModel_ : CarouselModel_() {
    private var decoration: RecyclerView.ItemDecoration? = null

    fun itemDecoration(decoration: RecyclerView.ItemDecoration) = apply { onMutation(); this.decoration = decoration }

    override fun bind(carousel: Carousel) {
        super.bind(carousel)
        decoration?.let { if (carousel.itemDecorationCount == 0) carousel.addItemDecoration(it) }
    }
}
