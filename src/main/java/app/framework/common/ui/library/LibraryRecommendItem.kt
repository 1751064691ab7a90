/*
 * An Epoxy model that binds one recommended Book into a store grid tile with its cover, name and
 * an optional tag label.
 */
package app.framework.common.ui.library

import android.view.View
import app.book.model.Book
import app.book.model.Recommend
import app.framework.common.ui.discover.SwitchClickListener
import app.ui.binding.StoreItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R
import imageloader.GlideLoader

/** One recommended book tile of the shelf's recommendations; a tap goes to [onRecommendClick]. */
class LibraryRecommendItem(val book: Book, val recommend: Recommend?) : EpoxyModel<View>() {
    var onRecommendClick: ((Book, Recommend?) -> Unit)? = null

    init {
        // The id comes from the book id, so a book repeated in the recommendations would collide
        // with itself.
        id("library_recommend", book.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.store_item_book_grid

    override fun bind(view: View) {
        val binding = StoreItemBinding.bind(view)
        // The placeholder shows while the cover loads, and default_cover shows if loading fails.
        GlideLoader.with(view).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookTag.text = book.bookTag
        // An empty bookTag hides the label completely instead of leaving a blank gap.
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        view.setOnClickListener(SwitchClickListener(this, 4))
    }
}
