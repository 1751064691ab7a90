/*
 * An Epoxy model for one recommended book tile in a grid. It binds the cover, name and tag into
 * the store grid layout and attaches an ActivityCenterClickListener built from this model and the
 * code 6. The book, the optional recommend value and the sensor data are fixed at construction,
 * and the host sets the click callback afterwards.
 */
package app.framework.common.ui.library.dialog

import android.view.View
import app.book.model.Book
import app.book.model.Recommend
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.home.SensorData
import app.ui.binding.StoreItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R
import imageloader.GlideLoader

/** A book tile of a recommendation dialog (type six); a tap goes to [itemClickListener]. */
class DialogSixItem(val book: Book, val recommend: Recommend?, val sensorData: SensorData) : EpoxyModel<View>() {
    var itemClickListener: ((View, Book, Recommend?, SensorData) -> Unit)? = null
    /**
     * listener is an alias of itemClickListener through a property reference, so setting either
     * one sets the same field.
     */
    var listener by ::itemClickListener

    init {
        // Epoxy needs a stable id for each model. The id is built from this prefix plus the book
        // id, so the same book always gets the same id.
        id("dialog_six", book.id.toLong())
    }

    override fun getDefaultLayout() = R.layout.store_item_book_grid

    override fun bind(view: View) {
        val binding = StoreItemBinding.bind(view)
        // The placeholder shows while the cover loads, and default_cover replaces it if the load
        // fails or the URL is null.
        GlideLoader.with(view).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookTag.text = book.bookTag
        // An empty tag hides the label with GONE, so no empty gap is left in the tile.
        binding.bookTag.visibility = if (book.bookTag.isNotEmpty()) View.VISIBLE else View.GONE
        view.setOnClickListener(ActivityCenterClickListener(this, 6))
    }
}
