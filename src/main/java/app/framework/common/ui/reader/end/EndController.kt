/*
 * Turns an EndViewModel.Page into Epoxy rows in a fixed order: status, an optional coupon, a rate
 * link for books with status 2, an author-books link and the action row. When there are
 * recommended books, a title row and one row per book follow. Most click lambdas are copied into
 * the models when they are built; RecommendModel reads onBookClick only when tapped. Duplicate
 * filtering is on, so repeated model ids are filtered out.
 */
package app.framework.common.ui.reader.end

import android.view.View
import android.view.ViewGroup
import app.book.model.BookInfo
import app.framework.common.ui.reader.end.epoxy_model.EndBookCouponItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookGiftShareItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookRecommendTopItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookStatusItem
import app.framework.common.ui.reader.end.epoxy_model.EndBookTitleItem
import app.ui.binding.TextViewBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.joynovel.app.R

/** The end page's rows: status, coupon, gift/vote/share, and the books to read next. */
class EndController : TypedEpoxyController<EndViewModel.Page>() {
    var onFollowClick: (() -> Unit)? = null
    var onCouponClick: ((claimed: Boolean) -> Unit)? = null
    var onActionClick: ((Int) -> Unit)? = null
    var onBookClick: ((BookInfo) -> Unit)? = null
    var onRateClick: (() -> Unit)? = null
    var onAuthorBooksClick: (() -> Unit)? = null

    init {
        setFilterDuplicates(true)
    }

    override fun buildModels(page: EndViewModel.Page) {
        // The follow status is part of the id, so a change makes a new model and the row is
        // rebound.
        StatusModel(page, onFollowClick).id("end_status", page.lastPage.followStatus.toString()).addTo(this)
        page.coupon?.let { coupon ->
            CouponModel().also {
                it.dedicatedData = coupon
                // The claimed flag is captured when the model is built and passed back on click;
                // it is also part of the id.
                it.listener = { onCouponClick?.invoke(coupon.claimed) }
            }.id("end_coupon", coupon.claimed.toString()).addTo(this)
        }
        // A finished book asks for its score; the author's other books are one tap away.
        if (page.book.status == 2) LinkModel(R.string.rate_title, null, onRateClick).id("end_rate").addTo(this)
        LinkModel(R.string.end_book_author_books, page.book.authorName, onAuthorBooksClick).id("end_author_books").addTo(this)
        GiftShareModel().also { it.onShareClick = onActionClick }.id("end_actions").addTo(this)
        // With no recommended books, the title row is left out too.
        if (page.books.isEmpty()) return
        TitleModel().id("end_title").addTo(this)
        page.books.forEach { book ->
            if (book.highlighted) {
                TopModel().also {
                    it.endPageBook = book
                    it.listener = { onBookClick?.invoke(book) }
                }.id("end_top", book.id.toLong()).addTo(this)
            } else {
                RecommendModel().also { it.book = book }.id("end_book", book.id.toLong()).addTo(this)
            }
        }
    }

    /**
     * The view is built in code, and bind pushes the page data into it before updateStatusViews
     * applies it.
     */
    private class StatusModel(val page: EndViewModel.Page, val listener: (() -> Unit)?) : EpoxyModel<EndBookStatusItem>() {
        override fun getDefaultLayout() = R.layout.end_book_status_layout
        override fun buildView(parent: ViewGroup) = EndBookStatusItem(parent.context)
        override fun bind(view: EndBookStatusItem) {
            view.book = page.book
            view.lastPageBookInfo = page.lastPage
            view.listener = listener
            view.updateStatusViews()
        }
    }

    private class CouponModel : EndBookCouponItem() {
        override fun getDefaultLayout() = R.layout.end_book_coupon
    }

    private class GiftShareModel : EndBookGiftShareItem() {
        override fun getDefaultLayout() = R.layout.end_book_actions
    }

    private class TitleModel : EndBookTitleItem() {
        override fun getDefaultLayout() = R.layout.end_book_title
        override fun TextViewBinding.bind() {
            rootView.setText(R.string.end_book_read_next)
        }
    }

    private class LinkModel(val text: Int, val arg: String?, val listener: (() -> Unit)?) : EndBookTitleItem() {
        override fun getDefaultLayout() = R.layout.end_book_title
        override fun TextViewBinding.bind() {
            // arg fills the string's format argument; for the rate link it is null.
            rootView.text = rootView.context.getString(text, arg)
            rootView.setOnClickListener { listener?.invoke() }
        }
    }

    private class TopModel : EndBookRecommendTopItem() {
        override fun getDefaultLayout() = R.layout.end_book_cover_card
    }

    /**
     * Being inner lets the click read the controller's onBookClick when tapped, not when the model
     * is built.
     */
    private inner class RecommendModel : EndBookRecommendItem() {
        override fun getDefaultLayout() = R.layout.end_book_recommend
        override fun bind(holder: app.framework.common.ui.home.model_helpers.ViewBindingHolder) {
            super.bind(holder)
            holder.viewBinding.root.setOnClickListener { onBookClick?.invoke(book) }
        }
    }
}
