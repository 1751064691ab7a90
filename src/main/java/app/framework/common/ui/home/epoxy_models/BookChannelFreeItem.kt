/*
 * Shows one book in a home-screen cell: it lazily inflates its layout, then fills in the book's
 * cover, title and tag and sets a click handler on itself. Callers must set book before calling
 * bindData, because reading an unset lateinit throws.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.BookChannelClickListener
import app.framework.common.ui.home.SensorData
import app.ui.binding.RankingBookItemBinding
import com.joynovel.app.R
import imageloader.GlideLoader
import listener.BookActionListener
import app.book.model.Book
import app.book.model.BookRecommend
import transition.SchedulerProvider

class BookChannelFreeItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: BookActionListener<Book, BookRecommend, String, SensorData>? = null
    var visibleChangeListener: ((Boolean, SensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, SensorData) -> Unit)? = null

    lateinit var book: Book
    lateinit var recommend: BookRecommend
    lateinit var sensorData: SensorData

    /**
     * The layout is inflated without being attached and then added by hand; the lazy delegate runs
     * this once, on bindData's first access.
     */
    private val binding: RankingBookItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.item_channel_free_book, this, false)
        addView(view)
        RankingBookItemBinding.bind(view)
    }

    fun bindData() {
        // Load the book cover into the image view
        GlideLoader.with(binding.bookCover).load(book.cover?.vert).error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .transition(SchedulerProvider.io())
            .into(binding.bookCover)

        binding.bookTitle.text = book.name

        binding.addOnIcon.apply {
            // Blank tags, including whitespace-only ones, are set to INVISIBLE, so the view keeps
            // its space and the cell layout does not shift.
            visibility = if (book.bookTag.isNotBlank()) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
            text = book.bookTag
        }

        setOnClickListener(BookChannelClickListener(this, 9))
    }
}
