/*
 * Renders one book of a section's full list in the search_item layout. Clicks are reported to
 * listener and impressions to visibleListener, each with the sensorData given at construction.
 */
package app.framework.common.ui.home.more

import android.view.View
import app.book.model.BookRecommendItem
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.home.SensorData
import app.ui.binding.SearchItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import imageloader.GlideLoader
import transition.SchedulerProvider

/** One book of a store section's full list; a click goes to [listener]. */
class BookMoreListItem(val book: BookRecommendItem, val sensorData: SensorData) : EpoxyModel<View>() {
    var listener: ((BookRecommendItem, SensorData) -> Unit)? = null
    var visibleListener: ((Boolean, SensorData) -> Unit)? = null

    init {
        // The id derives from the book id, so the same book keeps the same id across rebuilds for
        // Epoxy's diffing.
        id("more_book", book.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.search_item

    override fun bind(view: View) {
        val binding = SearchItemBinding.bind(view)
        GlideLoader.with(view).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).transition(SchedulerProvider.io()).into(binding.bookCover)
        binding.name.text = book.name
        binding.intro.text = book.className
        binding.state.text = book.bookStatusName
        // Formats with one decimal in the default locale; e.g. 8.46 becomes 8.5.
        binding.bookScore.text = "%.1f".format(book.score)
        view.setOnClickListener(SwitchOnClickListener(this, 10))
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        // Only partial-impression changes are reported, and only while an EpoxyVisibilityTracker
        // is attached to the list.
        when (visibilityState) {
            VisibilityState.PARTIAL_IMPRESSION_VISIBLE -> visibleListener?.invoke(true, sensorData)
            VisibilityState.PARTIAL_IMPRESSION_INVISIBLE -> visibleListener?.invoke(false, sensorData)
        }
    }
}
