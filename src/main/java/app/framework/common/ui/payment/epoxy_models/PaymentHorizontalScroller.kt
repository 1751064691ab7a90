package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import android.view.View
import android.widget.HorizontalScrollView
import androidx.room.d_2

/** A horizontal row that brings its selected child into view once laid out. */
class PaymentHorizontalScroller(context: Context) : HorizontalScrollView(context) {
    var selected: View? = null

    fun scrollToSelected(view: View) {
        selected = view
        post(d_2(this, 4))
    }

    companion object {
        fun runPosted(scroller: PaymentHorizontalScroller) {
            scroller.selected?.let { scroller.smoothScrollTo(it.left, 0) }
        }
    }
}
