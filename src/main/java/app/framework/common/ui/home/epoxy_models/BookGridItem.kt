/*
 * Shows one book in a grid cell that inflates store_item_book_grid on first use and fills in its
 * cover, name and tag from book. bindData reads book, so book must be set before each call, and a
 * later bindData call rebinds the same inflated view.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.MultiClickListener
import app.framework.common.ui.home.SensorData
import app.ui.binding.StoreItemBinding
import com.joynovel.app.R
import imageloader.GlideLoader
import listener.BookActionListener
import app.book.model.Book
import app.book.model.BookRecommend
import transition.SchedulerProvider

class BookGridItem(context: Context) : FrameLayout(context, null, 0) {
    var visibleChangeListener: ((Boolean, SensorData) -> Unit)? = null
    var fullVisibleChangeListener: ((Boolean, SensorData) -> Unit)? = null
    var listener: BookActionListener<Book, BookRecommend, String, SensorData>? = null

    lateinit var book: Book
    lateinit var recommend: BookRecommend
    lateinit var sensorData: SensorData

    /**
     * The lazy delegate inflates and adds the child only once, so repeated bindData calls never
     * stack layouts.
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
        // An empty tag is GONE and its space collapses; a whitespace-only tag still has length
        // above zero and is shown.
        binding.bookTag.visibility = if (book.bookTag.length > 0) View.VISIBLE else View.GONE

        setOnClickListener(MultiClickListener(this, 8))
    }
}
