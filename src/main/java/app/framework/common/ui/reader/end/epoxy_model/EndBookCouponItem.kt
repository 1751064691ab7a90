/*
 * Renders a coupon card for one book on the end-of-book page. The cover loads with a 300 ms
 * cross-fade, a placeholder while loading and a default cover on error. The book name and a
 * formatted gift count are shown, and the button label follows the claim state. Button taps are
 * throttled before they reach listener, which decides what the tap does.
 */
package app.framework.common.ui.reader.end.epoxy_model

import com.jakewharton.rxbinding3.view.clicks
import app.book.model.CouponData
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.CouponBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.bumptech.glide.request.RequestOptions
import com.joynovel.app.R
import imageloader.GlideLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.concurrent.TimeUnit

@EpoxyModelClass
abstract class EndBookCouponItem : ViewBindingEpoxyModelWithHolder<CouponBinding>() {
    @EpoxyAttribute
    lateinit var dedicatedData: CouponData

    @EpoxyAttribute
    var listener: (() -> Unit)? = null

    override fun CouponBinding.bind() {
        GlideLoader.with(bookCover)
            .load(dedicatedData.book.cover)
            .transition(DrawableTransitionOptions.withCrossFade(300))
            .apply(RequestOptions().placeholder(R.drawable.place_holder_cover).error(R.drawable.default_cover))
            .into(bookCover)
        bookName.text = dedicatedData.book.name
        val context = root.context
        // The string resource is used as a format pattern, and the gift count fills it.
        gems.text = String.format(
            context.getString(R.string.end_book_coupon_content),
            dedicatedData.gift.count
        )
        // A claimed coupon turns the button into a start-reading action, while an unclaimed one
        // shows the claim label.
        val couponText = if (dedicatedData.claimed) {
            context.getString(R.string.detail_start_reading)
        } else {
            context.getString(R.string.claim)
        }
        couponButton.text = couponText
        // throttleFirst passes the first click and drops any others within the next 1000 ms, so a
        // quick double tap calls listener once. A null listener makes the tap do nothing.
        couponButton
            .clicks()
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { listener?.invoke() }
    }
}
