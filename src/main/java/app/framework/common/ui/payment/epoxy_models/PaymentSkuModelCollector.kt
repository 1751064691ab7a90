/*
 * Collects each added Epoxy model into models and hands the whole growing list to a single
 * carousel model after every add.
 */
package app.framework.common.ui.payment.epoxy_models

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector

/**
 * epoxy 收集商品列表
 */
class PaymentSkuModelCollector : ModelCollector {
    val carouselModel = PaymentSkuCarouselModel_()
    val models = arrayListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        models += model
        carouselModel.models(models)
    }
}
