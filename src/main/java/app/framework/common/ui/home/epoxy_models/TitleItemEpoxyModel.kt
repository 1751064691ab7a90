/*
 * Epoxy model that builds TitleItem views in code and binds a StoreRecommend, a top margin and a
 * String callback onto them. Values are set through the with-methods, which call onMutation before
 * assigning, so a change made after the model is added is caught by the pre- and post-bind checks.
 * withRecommend also sets bit 0 of validatedFields, which addTo requires. Binding against a
 * previous TitleItemEpoxyModel pushes only what differs, and equals and hashCode compare the same
 * three values. reset clears every value and the bits so the instance can be reused.
 */
package app.framework.common.ui.home.epoxy_models

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import model.StoreRecommend

class TitleItemEpoxyModel : EpoxyModel<TitleItem>(), GeneratedModel<TitleItem> {

    /**
     * Only whether this is null counts in equals, hashCode and diff binding, so swapping one
     * non-null lambda for another is not pushed to a bound view.
     */
    var listener: ((String) -> Unit)? = null

    var recommend: StoreRecommend? = null

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Bit 0 is set only by withRecommend, so adding a model that never got a recommend throws
        // here.
        if (!validatedFields.get(0)) {
            throw IllegalStateException("A value is required for recommend")
        }
    }
    /**
     * Records which required setters ran; bit 0 stands for recommend.
     */
    val validatedFields = BitSet(4)
    var margin: Int = 0

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, item: TitleItem, position: Int) {
        // Epoxy compares the current hashCode with the one taken at addTo, so any mutation in
        // between fails here.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(item: TitleItem, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs after bind has written every value, so TitleItem applies its props on the final
        // state.
        item.applyProps()
    }

    override fun bind(model: TitleItem, previousModel: EpoxyModel<*>) {
        if (previousModel is TitleItemEpoxyModel) {
            super.bind(model)
            // With a previous margin of 0 and a new one of 16, only topMargin is rewritten; equal
            // margins skip the layout update.
            if (margin != previousModel.margin) {
                val params = model.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = margin
                model.layoutParams = params
            }

            if ((listener == null) != (previousModel.listener == null)) {
                model.setListener(listener)
            }

            // True when the two recommends differ by equals, including when exactly one is null; a
            // null new value writes nothing.
            if (if (recommend != null) recommend != previousModel.recommend else previousModel.recommend != null) {
                recommend?.let { model.recommend = it }
            }

        } else {
            super.bind(model)
            val params = model.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = margin
            model.layoutParams = params
            // Background is fixed at 0, a fully transparent ARGB color, matching the constant
            // color reported in hashCode and toString.
            model.setBackgroundColor(0)
            model.setListener(listener)
            recommend?.let { model.recommend = it }
        }
    }

    /**
     * Views come from buildView, so no layout resource exists.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Always spans the full row of a grid.
        return totalSpanCount
    }

    override fun getViewType(): Int {
        // Constant view type, so every instance shares one recycled view pool.
        return 0
    }

    override fun unbind(model: TitleItem) {
        super.unbind(model)
        // Cleared so a recycled view does not keep calling this model's callback.
        model.setListener(null)
    }

    override fun buildView(parent: ViewGroup): View {
        val view = TitleItem(parent.context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; MarginLayoutParams is needed because bind
        // casts to that type.
        view.layoutParams = ViewGroup.MarginLayoutParams(-1, -2)
        return view
    }

    override fun bind(model: TitleItem) {
        super.bind(model)
        val params = model.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = margin
        model.layoutParams = params
        model.setBackgroundColor(0)
        model.setListener(listener)
        recommend?.let { model.recommend = it }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is TitleItemEpoxyModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (if (recommend != null) recommend != other.recommend else other.recommend != null) {
            return false
        }
        return if (margin != other.margin) {
            false
        } else {
            (listener == null) == (other.listener == null)
        }
    }

    override fun hashCode(): Int {
        // Example: with recommend null, margin 16 and a listener, the result is ((31 * super + 0)
        // * 31 + 0) * 31 + 16, then * 31 + 1.
        var result = 31 * super.hashCode()
        result += recommend?.hashCode() ?: 0
        // color is always 0
        result = 31 * result + 0
        result = 31 * result + margin
        result = 31 * result + if (listener != null) 1 else 0
        return result
    }

    fun withId(s: String): TitleItemEpoxyModel {
        super.id(s)
        return this
    }

    fun withListener(function: ((String) -> Unit)?): TitleItemEpoxyModel {
        // Epoxy's onMutation rejects changes to a model already added, so it runs before the field
        // changes.
        onMutation()
        listener = function
        return this
    }

    /**
     * Required.
     */
    fun withRecommend(recommend: StoreRecommend?): TitleItemEpoxyModel {
        // Checked before marking bit 0, so a null call leaves the model unvalidated.
        if (recommend == null) {
            throw IllegalArgumentException("recommend cannot be null")
        }
        validatedFields.set(0)
        onMutation()
        this.recommend = recommend
        return this
    }

    fun withMargin(margin: Int): TitleItemEpoxyModel {
        onMutation()
        this.margin = margin
        return this
    }

    fun withSpanSize(callback: EpoxyModel.SpanSizeOverrideCallback?): TitleItemEpoxyModel {
        super.spanSizeOverride(callback)
        return this
    }

    override fun hide(): EpoxyModel<TitleItem> {
        super.hide()
        return this
    }

    override fun id(id: Long): EpoxyModel<TitleItem> {
        super.id(id)
        return this
    }

    override fun layout(layoutRes: Int): EpoxyModel<TitleItem> {
        throw UnsupportedOperationException("Layout resources are unsupported with programmatic views.")
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        totalViewHeight: Int,
        totalViewWidth: Int,
        view: TitleItem
    ) {
        super.onVisibilityChanged(
            percentVisibleHeight,
            percentVisibleWidth,
            totalViewHeight,
            totalViewWidth,
            view
        )
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: TitleItem) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun reset(): EpoxyModel<TitleItem> {
        // Bits are cleared together with the values so addTo demands a fresh withRecommend after
        // reuse.
        validatedFields.clear()
        recommend = null
        margin = 0
        listener = null
        super.reset()
        return this
    }

    override fun show(): EpoxyModel<TitleItem> {
        super.show()
        return this
    }

    override fun spanSizeOverride(callback: EpoxyModel.SpanSizeOverrideCallback?): EpoxyModel<TitleItem> {
        super.spanSizeOverride(callback)
        return this
    }

    override fun toString(): String {
        // Lists recommend, the fixed color 0 and margin, leaving out the listener.
        return "TitleItemModel_{" +
            "recommend_" + "StoreRecommend" + "=" + recommend +
            ", " + "color_" + "Int" + "=" + 0 +
            ", " + "margin_" + "Int" + "=" + margin +
            "}" + super.toString()
    }

    override fun id(vararg ids: Number?): EpoxyModel<TitleItem> {
        super.id(*ids)
        return this
    }

    override fun show(show: Boolean): EpoxyModel<TitleItem> {
        super.show(show)
        return this
    }

    override fun id(id1: Long, id2: Long): EpoxyModel<TitleItem> {
        super.id(id1, id2)
        return this
    }

    override fun id(key: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key)
        return this
    }

    override fun id(key: CharSequence?, vararg otherKeys: CharSequence?): EpoxyModel<TitleItem> {
        super.id(key, *otherKeys)
        return this
    }

    override fun id(key: CharSequence?, id: Long): EpoxyModel<TitleItem> {
        super.id(key, id)
        return this
    }
}
