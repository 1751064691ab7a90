/*
 * Runs the block on a new builder, then adds the configured model to this collector and returns
 * it.
 */
@file:JvmName("EpoxyCarouselNoSnapBuilderKt")

package app.framework.common.ui.home.model_helpers

import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel
import com.airbnb.epoxy.ModelCollector

fun ModelCollector.carouselNoSnapBuilder(builder: EpoxyCarouselNoSnapBuilder.() -> Unit): CarouselNoSnapModel {
    return EpoxyCarouselNoSnapBuilder()
        .apply(builder)
        .also {
            add(it.carouselNoSnapModel)
        }.carouselNoSnapModel
}
