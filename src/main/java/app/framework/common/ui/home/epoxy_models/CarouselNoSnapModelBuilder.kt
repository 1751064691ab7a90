/*
 * Declares the setters the CarouselNoSnapModel builder exposes, and CarouselNoSnapModel implements
 * all of them. Each setter returns the builder, so calls chain in one expression. In that
 * implementation, numViewsToShowOnScreen and initialPrefetchItemCount exclude each other, as do
 * the three padding setters, and the last call wins.
 */
package app.framework.common.ui.home.epoxy_models

import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener

/** The setters a CarouselNoSnapModel offers to the builder DSL. */
interface CarouselNoSnapModelBuilder {
    fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModelBuilder
    /**
     * Overrides an earlier numViewsToShowOnScreen call on the model, and the reverse holds as
     * well.
     */
    fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModelBuilder
    fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder
    fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder
    fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModelBuilder
    fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder
    /**
     * padding, paddingDp and paddingRes replace each other; e.g. paddingDp(8) followed by
     * paddingRes(r) binds only the resource.
     */
    fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder
    fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder
    fun paddingRes(paddingRes: Int): CarouselNoSnapModelBuilder
    fun scrollTo0(reversedLayout: Boolean): CarouselNoSnapModelBuilder
    fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder
    /**
     * The id overloads pass straight to EpoxyModel.id and give the model its stable identity for
     * diffing.
     */
    fun id(id: Long): CarouselNoSnapModelBuilder
    fun id(id0: Long, id1: Long): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?): CarouselNoSnapModelBuilder
    fun id(key: CharSequence?, id: Long): CarouselNoSnapModelBuilder
    fun id(key1: CharSequence?, vararg keys: CharSequence?): CarouselNoSnapModelBuilder
    fun id(vararg ids: Number?): CarouselNoSnapModelBuilder
}
