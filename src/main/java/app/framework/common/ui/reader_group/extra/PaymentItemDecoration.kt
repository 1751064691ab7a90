/*
 * Sets the spacing around each row of the payment list. It asks the Epoxy adapter which model sits
 * at the row's position and picks dp insets for that model type, converted to pixels. Tips,
 * sections, notes and hints get side margins. Products get a larger top gap only as the first row.
 * Spacers and footers get only a bottom gap, and any other model gets a default inset on all four
 * sides.
 */
package app.framework.common.ui.reader_group.extra

import android.graphics.Rect
import util.DensityUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.payment.epoxy_models.PaymentSpacerModel
import app.framework.common.ui.payment.epoxy_models.PaymentFooterModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentTipModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentProductModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentSectionModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentNoteModel
import app.framework.common.ui.reader_group.payment.epoxy_models.PaymentHintModel
import com.airbnb.epoxy.EpoxyControllerAdapter

class PaymentItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // The base call zeroes outRect, so each branch below sets only the sides it needs and the
        // others stay 0.
        super.getItemOffsets(outRect, view, parent, state)
        val currentPosition = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, reports a negative position
        // and keeps zero insets.
        if (currentPosition < 0) {
            return
        }
        val adapter = parent.adapter
        // The row's model is only looked up through an Epoxy controller adapter. Rows under any other adapter
        // get no spacing.
        if (adapter !is EpoxyControllerAdapter) {
            outRect.setEmpty()
            return
        }
        when (val model = adapter.getModelAtPosition(currentPosition)) {
            is PaymentTipModel -> {
                outRect.left = DensityUtils.dpToPx(20)
                outRect.right = DensityUtils.dpToPx(20)
                outRect.bottom = DensityUtils.dpToPx(6)
            }
            is PaymentProductModel -> {
                // Products at positions 0, 1 and 2 get top gaps of 6, 2 and 2 dp; left and right
                // are 16 dp in both cases.
                if (currentPosition == 0) {
                    outRect.top = DensityUtils.dpToPx(6)
                    outRect.left = DensityUtils.dpToPx(16)
                    outRect.right = DensityUtils.dpToPx(16)
                } else {
                    outRect.top = DensityUtils.dpToPx(2)
                    outRect.left = DensityUtils.dpToPx(16)
                    outRect.right = DensityUtils.dpToPx(16)
                }
            }
            is PaymentSpacerModel, is PaymentFooterModel -> {
                // Spacers and footers keep zero side and top insets and add only 6 dp below.
                outRect.bottom = DensityUtils.dpToPx(6)
            }
            is PaymentSectionModel -> {
                outRect.top = DensityUtils.dpToPx(4)
                outRect.left = DensityUtils.dpToPx(20)
                outRect.right = DensityUtils.dpToPx(20)
                outRect.bottom = DensityUtils.dpToPx(8)
            }
            is PaymentNoteModel -> {
                outRect.top = DensityUtils.dpToPx(4)
                outRect.left = DensityUtils.dpToPx(20)
                outRect.right = DensityUtils.dpToPx(20)
                outRect.bottom = DensityUtils.dpToPx(8)
            }
            is PaymentHintModel -> {
                // Hints get a narrower right inset than left, 14 dp against 20 dp, and no top or
                // bottom gap.
                outRect.left = DensityUtils.dpToPx(20)
                outRect.right = DensityUtils.dpToPx(14)
            }
            else -> {
                // Rows of any model type not listed above fall back to 20 dp sides, 8 dp above and
                // 10 dp below.
                outRect.left = DensityUtils.dpToPx(20)
                outRect.right = DensityUtils.dpToPx(20)
                outRect.top = DensityUtils.dpToPx(8)
                outRect.bottom = DensityUtils.dpToPx(10)
            }
        }
    }
}
