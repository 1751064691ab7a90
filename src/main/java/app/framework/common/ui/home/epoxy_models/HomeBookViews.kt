/*
 * Book cells for the store feed. A shared base view inflates the book grid layout into itself, and
 * bindData draws the cover, name and tag of the book assigned beforehand. Each subclass only
 * chooses the click listener built around itself and carries the callback and sensor data that a
 * click handler can read.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.book.model.Book
import app.book.model.BookRecommend
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.framework.common.ui.dialog.DialogClickListener
import app.framework.common.ui.home.SensorData
import app.ui.binding.StoreItemBinding
import com.joynovel.app.R
import imageloader.GlideLoader
import transition.SchedulerProvider

/** A book of a store section: cover, name and tag; [book] and [recommend] are set before bindData. */
abstract class HomeBookView(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Both must be assigned before bindData, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var book: Book
    lateinit var recommend: BookRecommend

    /**
     * Inflated on first access, so the layout is added once, during the first bindData, even if
     * bindData runs again.
     */
    private val binding: StoreItemBinding by lazy {
        StoreItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.store_item_book_grid, this, false).also { addView(it) })
    }

    protected abstract fun clickListener(): View.OnClickListener

    fun bindData() {
        GlideLoader.with(binding.bookCover).load(book.cover?.vert).error(R.drawable.default_cover)
            .placeholder(R.drawable.place_holder_cover).transition(SchedulerProvider.io()).into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookTag.text = book.bookTag
        // An empty tag is hidden with GONE, so it takes no space instead of showing a blank label.
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        // Set anew on every bind, replacing any earlier listener on the view.
        setOnClickListener(clickListener())
    }
}

/** A section's book in a small list row. */
class BookListSmallItem(context: Context) : HomeBookView(context) {
    lateinit var sensorData: SensorData
    var bookClickListener: ((Book, BookRecommend, String, SensorData) -> Unit)? = null

    override fun clickListener() = ActivityCenterClickListener(this, 5)
}

/** A section's book in a light list row. */
class BookListLiteItem(context: Context) : HomeBookView(context) {
    lateinit var sensorData: SensorData
    var actionListener: ((Book, BookRecommend, String, SensorData) -> Unit)? = null

    override fun clickListener() = SwitchOnClickListener(this, 9)
}

/** A section's book in a list row; clicks report the section's recommendation id. */
class BookListItem(context: Context) : HomeBookView(context) {
    lateinit var sensorData: SensorData
    var listener: ((Book, BookRecommend, String, SensorData) -> Unit)? = null

    override fun clickListener() = DialogClickListener(this, 3)
}

/** A section's book in a small ranking row. */
class BookRankingSmallItem(context: Context) : HomeBookView(context) {
    lateinit var sensorData: SensorData
    var listener: ((Book, BookRecommend, SensorData) -> Unit)? = null

    override fun clickListener() = DetailClickListener(this, 6)
}

/** A book "you may like". */
class BookLikeItem(context: Context) : HomeBookView(context) {
    /**
     * Private and lateinit, so calling getSensorData before setSensorData throws; the setter has
     * to run first.
     */
    private lateinit var trackData: SensorData
    var onBookClick: ((Book, SensorData) -> Unit)? = null

    fun getSensorData() = trackData

    fun setSensorData(data: SensorData) {
        trackData = data
    }

    /**
     * Uses the bookdetail package's ClickDispatcher, named in full, not the epoxy_models one that
     * TitleItem imports.
     */
    override fun clickListener() = app.framework.common.ui.bookdetail.ClickDispatcher(this, 6)
}
