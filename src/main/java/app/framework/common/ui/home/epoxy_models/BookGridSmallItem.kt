/*
 * Fills a store_item_book_grid cell from book with its cover, name and tag, and routes clicks
 * through ClickDispatcher. book must be set before bindData, and the layout is inflated once, on
 * first binding access, then reused on each later bind.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.framework.common.ui.home.SensorData
import app.ui.binding.StoreItemBinding
import com.joynovel.app.R
import imageloader.GlideLoader
import listener.BookActionListener
import app.book.model.Book
import app.book.model.BookRecommend
import transition.SchedulerProvider

class BookGridSmallItem(context: Context) : FrameLayout(context, null, 0) {
    var listener: BookActionListener<Book, BookRecommend, String, SensorData>? = null
    var visibleChangeListener: ((Boolean, SensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, SensorData) -> Unit)? = null

    lateinit var book: Book
    lateinit var recommend: BookRecommend
    lateinit var sensorData: SensorData

    /**
     * inflate is called with attachToRoot false and the view is added here, so the child exists
     * only after binding is first read.
     */
    private val binding: StoreItemBinding by lazy {
        val view = LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false)
        addView(view)
        StoreItemBinding.bind(view)
    }

    fun bindData()
    {
        // Load the book cover into the image view
        GlideLoader.with(binding.bookCover).load(book.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
            .transition(SchedulerProvider.io())
            .into(binding.bookCover)

        binding.bookName.text = book.name

        binding.bookTag.text = book.bookTag
        // isNotEmpty shows any tag of length one or more, even spaces; an empty tag is GONE and
        // takes no space.
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE

        setOnClickListener(ClickDispatcher(this, 10))
    }
}
