package app.framework.common.ui.reader_group.extra

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentSpacerModel
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentTipModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentProductModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentSectionModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentNoteModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentHintModel
import com.airbnb.epoxy.o_2
import group.deny.goodbook.common.config.dpToPx

/**
 * Sets spacing in dp around each row of the payment list, chosen by the row's model type.
 */
class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call sets every side to 0, so sides not set below stay 0 and the early returns
        // leave no spacing.
        super.getItemOffsets(outRect, view, parent, state)
        val currentPosition = RecyclerView.N(view)
        if (currentPosition < 0) {
            return
        }
        val adapter = parent.adapter
        // The row's model is only looked up through an o_2 adapter. Rows under any other adapter
        // get no spacing.
        if (adapter !is o_2) {
            outRect.setEmpty()
            return
        }
        when (val model = adapter.k(currentPosition)) {
            is PaymentTipModel -> {
                outRect.left = 20.dpToPx()
                outRect.right = 20.dpToPx()
                outRect.bottom = 6.dpToPx()
            }
            is PaymentProductModel -> {
                // The first product row gets 6dp of top space and later ones get 2dp. Both use
                // 16dp side insets.
                if (currentPosition == 0) {
                    outRect.top = 6.dpToPx()
                    outRect.left = 16.dpToPx()
                    outRect.right = 16.dpToPx()
                } else {
                    outRect.top = 2.dpToPx()
                    outRect.left = 16.dpToPx()
                    outRect.right = 16.dpToPx()
                }
            }
            is PaymentSpacerModel, is PaymentFooterModel -> {
                outRect.bottom = 6.dpToPx()
            }
            is PaymentSectionModel -> {
                outRect.top = 4.dpToPx()
                outRect.left = 20.dpToPx()
                outRect.right = 20.dpToPx()
                outRect.bottom = 8.dpToPx()
            }
            is PaymentNoteModel -> {
                outRect.top = 4.dpToPx()
                outRect.left = 20.dpToPx()
                outRect.right = 20.dpToPx()
                outRect.bottom = 8.dpToPx()
            }
            is PaymentHintModel -> {
                // Hint rows have a 14dp right inset instead of 20dp and no vertical spacing.
                outRect.left = 20.dpToPx()
                outRect.right = 14.dpToPx()
            }
            else -> {
                // Any model not listed above falls back to 20dp sides, 8dp top and 10dp bottom.
                outRect.left = 20.dpToPx()
                outRect.right = 20.dpToPx()
                outRect.top = 8.dpToPx()
                outRect.bottom = 10.dpToPx()
            }
        }
    }
}
