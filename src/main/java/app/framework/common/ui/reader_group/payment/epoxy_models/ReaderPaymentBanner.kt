/*
 * An image view that bind turns into a full-width, 64 dp banner for one operation, loading its
 * image with Glide over a solid placeholder colour while the image loads.
 */
package app.framework.common.ui.reader_group.payment.epoxy_models

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import com.elritix.domain.model.ActOperation
import app.framework.common.ui.bookdetail.SwitchClickListener
import com.bumptech.glide.Glide

/** The operation banner of the reader's payment panel; a click hands on its operation. */
class ReaderPaymentBanner(context: Context) : AppCompatImageView(context) {
    var callback: ((ActOperation) -> Unit)? = null
    lateinit var act: ActOperation

    fun bind(act: ActOperation, callback: (ActOperation) -> Unit) {
        this.act = act
        this.callback = callback
        layoutParams = android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, util.DensityUtils.dpToPx(64))
        scaleType = ScaleType.CENTER_CROP
        contentDescription = act.title
        Glide.with(this).load(act.image).placeholder(android.graphics.drawable.ColorDrawable(0xFFFFD591.toInt())).into(this)
        // The click goes through SwitchClickListener with this view; act and callback are stored
        // on the view before the listener is set.
        setOnClickListener(SwitchClickListener(this, 16))
    }
}
