/*
 * Epoxy model for a banner cell. The builder setters store the operation and two callbacks. bind
 * loads the operation's image into the binding's banner with Glide and sends the cell's clicks to
 * the click callback. Epoxy's visibility events are reduced to true or false for visibleChange.
 */
package app.framework.common.ui.payment.epoxy_models

import android.view.View
import com.elritix.domain.model.ActOperation
import app.ui.binding.PaymentBannerBinding2
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.bumptech.glide.Glide
import com.joynovel.app.R

/** The store's operation banner; tells when it comes into and out of view. */
class ActBannerItem_ : EpoxyModel<View>() {
    private var data: ActOperation? = null
    private var click: () -> Unit = {}
    private var visibleChange: (Boolean) -> Unit = {}

    /**
     * Each setter calls onMutation first, so Epoxy can reject a change to a model already added to
     * a controller.
     */
    fun data(operation: ActOperation) = apply { onMutation(); data = operation }
    fun itemClickListener(listener: () -> Unit) = apply { onMutation(); click = listener }
    fun visibleChangeListener(listener: (Boolean) -> Unit) = apply { onMutation(); visibleChange = listener }

    override fun getDefaultLayout() = R.layout.payment_act_banner

    override fun bind(view: View) {
        val binding = PaymentBannerBinding2.bind(view)
        // data must be set before bind, or the !! throws.
        Glide.with(view).load(data!!.image).into(binding.banner)
        view.setOnClickListener { click() }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        // Other states, such as full impression or focus, are ignored.
        if (visibilityState == VisibilityState.VISIBLE) visibleChange(true)
        else if (visibilityState == VisibilityState.INVISIBLE) visibleChange(false)
    }

    /**
     * The callbacks are left out, so only a different operation makes Epoxy rebind.
     */
    override fun equals(other: Any?) = other is ActBannerItem_ && super.equals(other) && data == other.data
    override fun hashCode() = super.hashCode() * 31 + data.hashCode()
}
