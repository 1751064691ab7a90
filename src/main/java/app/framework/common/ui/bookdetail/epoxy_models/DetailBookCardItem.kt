package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.book.model.Book
import app.framework.common.ui.bookdetail.BookDetailActionClickListener
import app.ui.binding.BookDetailBinding2
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import imageloader.GlideLoader

/** The book's cover, title, author, score, readers, status, tags and introduction. */
class DetailBookCardItem(val book: Book, val tips: DetailTopTips?) : BookDetailCardModel() {
    var visibleListener: (() -> Unit)? = null
    var authorListener: (() -> Unit)? = null

    init {
        id("detail_book", "${book.id} ${tips?.text}")
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_info

    override fun bind(view: View) {
        val binding = BookDetailBinding2.bind(view)
        GlideLoader.with(view).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).into(binding.bookCover)
        binding.bookTitle.text = book.name
        binding.author.text = book.authorName
        binding.author.setOnClickListener(BookDetailActionClickListener(1, book, { authorListener?.invoke() }))
        binding.score.text = book.score.toString()
        binding.readNum.text = book.totalPv
        binding.reviews.text = book.evaluation
        binding.serialStatus.text = book.label
        binding.descText.text = book.shortIntro
        binding.descViewAll.visibility = View.GONE
        binding.bottomTips.visibility = if (tips == null) View.GONE else View.VISIBLE
        if (tips != null) {
            binding.bottomTips.text = tips.spanned(binding.bottomTips.currentTextColor)
            binding.bottomTips.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        if (visibilityState == VisibilityState.VISIBLE) visibleListener?.invoke()
    }
}
