/*
 * Holds the settings of a CarouselNoSnap for Epoxy: each builder setter stores a field and flags
 * it in assignedAttributes, and bind replays those settings onto a new or recycled view. Paired
 * setters clear each other's bits, so between numViewsToShowOnScreen and initialPrefetchItemCount,
 * and among the three padding forms, the last call wins. The value setters call onMutation first,
 * so changes are allowed only before the model is added. equals and hashCode drive Epoxy's
 * diffing.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.airbnb.epoxy.OnModelUnboundListener
import com.airbnb.epoxy.OnModelVisibilityChangedListener
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener
import java.util.BitSet

/**
 * The Epoxy model of a CarouselNoSnap. Bits of [assignedAttributes]: 3 views on screen, 4 prefetch
 * count, 5 padding resource, 6 padding dp, 7 Padding, 8 models.
 */
class CarouselNoSnapModel : EpoxyModel<CarouselNoSnap>(), CarouselNoSnapModelBuilder {
    val assignedAttributes = BitSet(9)
    var hasFixedSize = false
    var initialPrefetchItemCount = 0
    var numViewsToShowOnScreen = 0f
    var paddingRes = 0
    var paddingDp = -1
    var padding: Carousel.Padding? = null
    var itemDecoration: RecyclerView.ItemDecoration? = null
    var models: List<EpoxyModel<*>> = emptyList()
    var scrollTo0 = false

    /** Epoxy's onMutation for the builder: fails once the model was added and may no longer change. */
    fun checkMutation() = onMutation()

    /**
     * There is no layout resource, so buildView creates the view in code and getViewType supplies
     * a fixed type instead of one taken from a layout.
     */
    override fun getDefaultLayout() = 0

    override fun getViewType() = VIEW_TYPE

    override fun buildView(parent: ViewGroup) = CarouselNoSnap(parent.context).apply {
        // Fills the parent's width and takes its height from its content.
        layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun bind(view: CarouselNoSnap) {
        // Only one of the two settings is applied, and if neither was set the carousel keeps its
        // own default. E.g. numViewsToShowOnScreen(2.5f) then initialPrefetchItemCount(4) leaves
        // only bit 4, so only setInitialPrefetchItemCount(4) runs.
        if (assignedAttributes.get(3)) view.numViewsToShowOnScreen = numViewsToShowOnScreen
        else if (assignedAttributes.get(4)) view.setInitialPrefetchItemCount(initialPrefetchItemCount)
        // The order is resource, then Padding object, then dp. The setters clear each other's
        // bits, so at most one of bits 5, 6 and 7 is set, and the dp branch also covers the case
        // where none was.
        when {
            assignedAttributes.get(5) -> view.setPaddingRes(paddingRes)
            assignedAttributes.get(7) -> view.setPadding(padding)
            else -> view.setPaddingDp(paddingDp)
        }
        view.setHasFixedSize(hasFixedSize)
        // A recycled view may still carry decorations from the model bound before this one.
        // Removing them all first stops them piling up and leaves at most this model's one.
        while (view.itemDecorationCount > 0) view.removeItemDecorationAt(0)
        itemDecoration?.let(view::addItemDecoration)
        view.setModels(models)
        if (scrollTo0) view.scrollToPosition(0)
    }

    /**
     * Empties the carousel when Epoxy unbinds it, so the nested models are dropped before the view
     * is reused.
     */
    override fun unbind(view: CarouselNoSnap) = view.clear()

    override fun hasFixedSize(hasFixedSize: Boolean) = apply { onMutation(); this.hasFixedSize = hasFixedSize }

    override fun initialPrefetchItemCount(initialPrefetchItemCount: Int) = apply {
        assignedAttributes.set(4); assignedAttributes.clear(3); onMutation()
        this.initialPrefetchItemCount = initialPrefetchItemCount
    }

    override fun itemDecoration(itemDecoration: RecyclerView.ItemDecoration?) = apply { onMutation(); this.itemDecoration = itemDecoration }

    override fun models(models: List<EpoxyModel<*>>) = apply { assignedAttributes.set(8); onMutation(); this.models = models }

    override fun numViewsToShowOnScreen(numViewsToShowOnScreen: Float) = apply {
        assignedAttributes.set(3); assignedAttributes.clear(4); onMutation()
        this.numViewsToShowOnScreen = numViewsToShowOnScreen
    }

    override fun onBind(listener: OnModelBoundListener<CarouselNoSnapModel, CarouselNoSnap>?) = this
    override fun onUnbind(listener: OnModelUnboundListener<CarouselNoSnapModel, CarouselNoSnap>?) = this
    override fun onVisibilityChanged(listener: OnModelVisibilityChangedListener<CarouselNoSnapModel, CarouselNoSnap>?) = this
    override fun onVisibilityStateChanged(listener: OnModelVisibilityStateChangedListener<CarouselNoSnapModel, CarouselNoSnap>?) = this

    override fun padding(padding: Carousel.Padding?) = apply {
        // Setting one padding form clears the other two bits. Values stored earlier stay in their
        // fields, but bind no longer reads them.
        assignedAttributes.set(7); assignedAttributes.clear(5); assignedAttributes.clear(6); onMutation()
        this.padding = padding
    }

    override fun paddingDp(paddingDp: Int) = apply {
        assignedAttributes.set(6); assignedAttributes.clear(5); assignedAttributes.clear(7); onMutation()
        this.paddingDp = paddingDp
    }

    override fun paddingRes(paddingRes: Int) = apply {
        assignedAttributes.set(5); assignedAttributes.clear(6); assignedAttributes.clear(7); onMutation()
        this.paddingRes = paddingRes
    }

    override fun scrollTo0(reversedLayout: Boolean) = apply { onMutation(); scrollTo0 = reversedLayout }

    /**
     * Each of these calls the EpoxyModel version and returns this, so chained calls keep the
     * builder type.
     */
    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?) = apply { super.spanSizeOverride(callback) }
    override fun id(id: Long) = apply { super.id(id) }
    override fun id(id0: Long, id1: Long) = apply { super.id(id0, id1) }
    override fun id(key: CharSequence?) = apply { super.id(key) }
    override fun id(key: CharSequence?, id: Long) = apply { super.id(key, id) }
    override fun id(key1: CharSequence?, vararg keys: CharSequence?) = apply { super.id(key1, *keys) }
    override fun id(vararg ids: Number?) = apply { super.id(*ids) }

    /**
     * Epoxy diffing uses this to decide whether a changed model needs a rebind. super.equals
     * covers the base model's fields, such as the id.
     */
    override fun equals(other: Any?) = other is CarouselNoSnapModel && super.equals(other) &&
        hasFixedSize == other.hasFixedSize && initialPrefetchItemCount == other.initialPrefetchItemCount &&
        numViewsToShowOnScreen == other.numViewsToShowOnScreen && paddingRes == other.paddingRes &&
        paddingDp == other.paddingDp && padding == other.padding && models == other.models && scrollTo0 == other.scrollTo0

    /**
     * Hashes only super and models, which stays consistent with equals because equal models also
     * have equal lists.
     */
    override fun hashCode() = 31 * super.hashCode() + models.hashCode()

    companion object {
        private const val VIEW_TYPE = -0x4e53
    }
}
