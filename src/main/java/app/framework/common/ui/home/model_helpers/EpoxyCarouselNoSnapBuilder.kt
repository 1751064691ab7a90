/*
 * Collects settings for one CarouselNoSnapModel and writes each one straight into it. It also
 * serves as a ModelCollector, so child models added inside a builder block become the carousel's
 * models. Setters mark what was set in the model's assignedAttributes bit set, and clear the bits
 * of settings that exclude each other while resetting those fields to defaults. Most setters call
 * checkMutation before writing a field. Every method but add returns the model, not this builder,
 * so calls chained onto a result act on the model directly.
 */
package app.framework.common.ui.home.model_helpers

import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.home.epoxy_models.CarouselNoSnap
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModel
import app.framework.common.ui.home.epoxy_models.CarouselNoSnapModelBuilder
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.ModelCollector
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener

/**
 * A model can be passed in to configure an existing one; by default each builder owns a new model.
 */
class EpoxyCarouselNoSnapBuilder(
    internal val carouselNoSnapModel: CarouselNoSnapModel = CarouselNoSnapModel(),
) :
    CarouselNoSnapModelBuilder,
    ModelCollector {
    /**
     * Owned by this builder and handed to the model by reference, so the model's models grow with
     * each add call.
     */
    private val models = mutableListOf<EpoxyModel<*>>()

    override fun add(model: EpoxyModel<*>) {
        this.models.add(model)
        // Bit 8 marks the models attribute as assigned, the same bit that models() sets.
        carouselNoSnapModel.assignedAttributes.set(8)
        // checkMutation (Epoxy's onMutation) runs before the field changes, so an edit to a model that can
        // no longer change fails before anything is written.
        carouselNoSnapModel.checkMutation()
        // Reassigning this same list after every add also replaces any list given earlier through
        // models(); adding A then B leaves the model holding [A, B].
        carouselNoSnapModel.models = this.models
    }

    override fun hasFixedSize(hasFixedSize: Boolean): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.hasFixedSize = hasFixedSize
        return carouselNoSnapModel
    }

    override fun id(id: Long): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(id)
        return carouselNoSnapModel
    }

    /**
     * Bits 3 and 4 are alternatives: this sets 4, clears 3 and resets numViewsToShowOnScreen to
     * 0.0f, so after numViewsToShowOnScreen(2.5f) then initialPrefetchItemCount(4) only the count
     * of 4 stays assigned.
     */
    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.assignedAttributes.set(4)
        carouselNoSnapModel.assignedAttributes.clear(3)
        carouselNoSnapModel.numViewsToShowOnScreen = 0.0f
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.initialPrefetchItemCount = initialPrefetchItemCount
        return carouselNoSnapModel
    }

    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.itemDecoration = itemDecoration
        return carouselNoSnapModel
    }

    /**
     * Stores the caller's list as given; a later add call swaps it for the builder's own list.
     */
    override fun models(models: List<EpoxyModel<*>>): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.assignedAttributes.set(8)
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.models = models
        return carouselNoSnapModel
    }

    /**
     * Mirror of initialPrefetchItemCount: sets bit 3, clears bit 4 and resets the prefetch count
     * to 0.
     */
    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.assignedAttributes.set(3)
        carouselNoSnapModel.assignedAttributes.clear(4)
        carouselNoSnapModel.initialPrefetchItemCount = 0
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.numViewsToShowOnScreen = numViewsToShowOnScreen
        return carouselNoSnapModel
    }

    override fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.onBind(listener)
        return carouselNoSnapModel
    }

    override fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.onUnbind(listener)
        return carouselNoSnapModel
    }

    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.onVisibilityChanged(listener)
        return carouselNoSnapModel
    }

    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.onVisibilityStateChanged(listener)
        return carouselNoSnapModel
    }

    /**
     * Bits 5, 6 and 7 are three exclusive padding forms; this sets 7 and resets paddingRes to 0
     * and paddingDp to -1 before storing the Padding object.
     */
    override fun padding(padding: Carousel.Padding?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.assignedAttributes.set(7)
        carouselNoSnapModel.assignedAttributes.clear(5)
        carouselNoSnapModel.paddingRes = 0
        carouselNoSnapModel.assignedAttributes.clear(6)
        carouselNoSnapModel.paddingDp = -1
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.padding(padding)
        return carouselNoSnapModel
    }

    /**
     * Sets bit 6, clears 5 and 7 and resets paddingRes to 0; the Padding object itself is not
     * reset here, only its bit is cleared.
     */
    override fun paddingDp(paddingDp: Int): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.assignedAttributes.set(6)
        carouselNoSnapModel.assignedAttributes.clear(5)
        carouselNoSnapModel.paddingRes = 0
        carouselNoSnapModel.assignedAttributes.clear(7)
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.paddingDp = paddingDp
        return carouselNoSnapModel
    }

    /**
     * Sets bit 5, clears 6 and 7 and resets paddingDp to -1; as in paddingDp, the Padding object
     * keeps its value with its bit cleared.
     */
    override fun paddingRes(paddingRes: Int): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.assignedAttributes.set(5)
        carouselNoSnapModel.assignedAttributes.clear(6)
        carouselNoSnapModel.paddingDp = -1
        carouselNoSnapModel.assignedAttributes.clear(7)
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.paddingRes = paddingRes
        return carouselNoSnapModel
    }

    override fun scrollTo0(reversedLayout: Boolean): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.checkMutation()
        carouselNoSnapModel.scrollTo0 = reversedLayout
        return carouselNoSnapModel
    }

    /**
     * This and the id overloads forward straight to the model without a checkMutation call in this
     * builder.
     */
    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.spanSizeOverride(callback)
        return carouselNoSnapModel
    }

    override fun id(id0: Long, id1: Long): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(id0, id1)
        return carouselNoSnapModel
    }

    override fun id(key: CharSequence?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(key)
        return carouselNoSnapModel
    }

    override fun id(key: CharSequence?, id: Long): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(key, id)
        return carouselNoSnapModel
    }

    override fun id(key1: CharSequence?, vararg keys: CharSequence?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(key1, *keys)
        return carouselNoSnapModel
    }

    override fun id(vararg ids: Number?): CarouselNoSnapModelBuilder {
        carouselNoSnapModel.id(*ids)
        return carouselNoSnapModel
    }
}
