/*
 * Binds the book card row of the detail page from a Book and an optional DetailTopTips. bind fills
 * the cover, texts and score, and sends author taps through BookDetailActionClickListener to
 * authorListener. The view-all link opens ViewAllDialog with the full intro, and the tips show as
 * clickable spans. Epoxy visibility callbacks report the card's visibility through
 * visibleListener.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.content.ContextWrapper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import app.book.model.Book
import app.framework.common.ui.bookdetail.BookDetailActionClickListener
import app.framework.common.ui.reader_group.ViewAllDialog
import app.ui.binding.BookDetailBinding2
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import imageloader.GlideLoader

/** The book's cover, title, author, score, readers, status, tags and short introduction; its "view all" shows the whole one. */
class DetailBookCardItem(val book: Book, val tips: DetailTopTips?) : BookDetailCardModel() {
    var visibleListener: (() -> Unit)? = null
    var authorListener: (() -> Unit)? = null

    init {
        // The tips text is part of the id, so a new or changed tip makes Epoxy rebind the card.
        // With no tips, the id ends in "null".
        id("detail_book", "${book.id} ${tips?.text}")
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_info

    override fun bind(view: View) {
        val binding = BookDetailBinding2.bind(view)
        // A null cover or vert loads nothing, and Glide shows the error drawable.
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
        // The link shows whenever a full intro exists, even if the short intro already holds all
        // of it.
        binding.descViewAll.visibility = if (book.intro.isEmpty()) View.GONE else View.VISIBLE
        binding.descViewAll.setText(R.string.detail_desc_view_all)
        binding.descViewAll.setOnClickListener {
            // Walks the ContextWrapper chain from the view's context to the hosting
            // FragmentActivity; first throws if there is none.
            val activity = generateSequence(view.context) { (it as? ContextWrapper)?.baseContext }.first { it is FragmentActivity } as FragmentActivity
            ViewAllDialog().apply { arguments = bundleOf("desc" to book.intro) }.show(activity.supportFragmentManager, "ViewAllDialog")
        }
        binding.bottomTips.visibility = if (tips == null) View.GONE else View.VISIBLE
        if (tips != null) {
            // The spans take the text view's own colour. LinkMovementMethod lets the clickable
            // span receive taps.
            binding.bottomTips.text = tips.spanned(binding.bottomTips.currentTextColor)
            binding.bottomTips.movementMethod = android.text.method.LinkMovementMethod.getInstance()
        }
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        // Only the VISIBLE state fires the listener, once each time Epoxy reports the card as
        // visible.
        if (visibilityState == VisibilityState.VISIBLE) visibleListener?.invoke()
    }
}
