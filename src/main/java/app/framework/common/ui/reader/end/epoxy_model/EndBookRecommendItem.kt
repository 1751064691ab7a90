/*
 * Shows one recommended book on the end page with its name, category, rating and vertical cover.
 * When the book has chapters, a preview of the first one is shown too. The book id is stored as
 * the name view's tag, so the id travels with the view.
 */
package app.framework.common.ui.reader.end.epoxy_model

import android.view.View
import app.book.model.BookInfo
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.RecommendBookBinding
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.joynovel.app.R
import imageloader.GlideLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

@EpoxyModelClass
abstract class EndBookRecommendItem : ViewBindingEpoxyModelWithHolder<RecommendBookBinding>() {

    @EpoxyAttribute
    lateinit var book: BookInfo

    override fun RecommendBookBinding.bind() {
        // The tag is set on every bind, so a recycled row never keeps the previous book's id.
        name.apply {
            text = book.name
            tag = book.id
        }
        categoryText.text = book.categoryName
        rating.rating = book.rating
        GlideLoader.with(cover)
            .load(book.cover?.vert ?: "")
            .error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(cover)
        // The preview only ever uses chapters[0]. An empty chapter list hides the whole chapter
        // layout.
        val hasTryRead = book.chapters.isNotEmpty()
        if (hasTryRead) {
            chapterLayout.visibility = View.VISIBLE
            chapterTitle.text = book.chapters[0].title
            // With empty first-chapter content, chapterContent is cleared and only the title
            // shows.
            if (book.chapters[0].content.isNotEmpty()) {
                // Any language id not listed below gets an empty language code.
                val content = book.chapters[0].content
                chapterContent.apply {
                    setText(content)
                    // Map the book's language id to the text view's language code
                    setLang(when (book.languageId) {
                        1, 2 -> "zh"
                        7 -> "en"
                        9 -> "es"
                        17 -> "th"
                        21 -> "ru"
                        else -> ""
                    })
                }
            } else {
                // Text and language are both cleared because rows are recycled. Without this, the
                // previous book's preview would stay under this book's title.
                chapterContent.apply {
                    setText("")
                    setLang("")
                }
            }
        } else {
            // The title and content views keep their old values here but are hidden along with the
            // layout.
            chapterLayout.visibility = View.GONE
        }
    }
}
