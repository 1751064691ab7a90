/*
 * Shows a book cover as a card on the end page. A highlighted book is raised with elevation 10 and
 * an accent background, while other books sit flat on white. A tap anywhere on the root calls
 * listener, and nothing happens when it is null.
 */
package app.framework.common.ui.reader.end.epoxy_model

import androidx.core.content.ContextCompat
import app.book.model.BookInfo
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.CoverCardBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.request.RequestOptions
import com.joynovel.app.R
import imageloader.GlideLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@EpoxyModelClass
abstract class EndBookRecommendTopItem : ViewBindingEpoxyModelWithHolder<CoverCardBinding>() {

    @EpoxyAttribute
    lateinit var endPageBook: BookInfo

    @EpoxyAttribute
    var listener: (() -> Unit)? = null

    override fun CoverCardBinding.bind() {
        GlideLoader.with(cover)
            .load(endPageBook.cover?.vert)
            .transition(DrawableTransitionOptions.withCrossFade())
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(cover)
        val highlighted = endPageBook.highlighted
        // Elevation and colour are both set in each branch, so a recycled card that was
        // highlighted goes back to flat white.
        card.cardElevation = if (highlighted) 10f else 0f
        card.setCardBackgroundColor(if (highlighted) ContextCompat.getColor(card.context, R.color.colorAccent) else ContextCompat.getColor(card.context, R.color.white))
        root.setOnClickListener {
            listener?.invoke()
        }
    }
}
