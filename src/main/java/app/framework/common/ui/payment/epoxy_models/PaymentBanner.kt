/*
 * An image view that loads the given image string into itself with Glide; bind stores the callback
 * in listener, then attaches a DetailClickListener built from this view and 11.
 */
package app.framework.common.ui.payment.epoxy_models

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import com.bumptech.glide.Glide

/** A payment banner image; a click goes to listener. */
class PaymentBanner(context: Context) : AppCompatImageView(context) {
    var listener: (() -> Unit)? = null

    fun bind(image: String, listener: () -> Unit) {
        this.listener = listener
        Glide.with(this).load(image).into(this)
        setOnClickListener(DetailClickListener(this, 11))
    }
}
