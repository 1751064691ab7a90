/*
 * Listens for layout changes and, when the changed view is a RecyclerView that can still scroll
 * down, makes the payment binding's bottom mark visible.
 */
package app.framework.common.ui.reader_group.extra

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentBinding

class BottomMarkLayoutListener(val binding: PaymentBinding) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Direction 1 means downward; other views, and lists already at their end, leave the
        // mark's visibility as it was.
        if (view is RecyclerView && view.canScrollVertically(1))
            with(binding.paymentBottomMark) {
                visibility = View.VISIBLE
            }
    }
}
