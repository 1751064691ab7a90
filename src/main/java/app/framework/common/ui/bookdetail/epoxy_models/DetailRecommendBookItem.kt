/*
 * One grid cell of a recommendation block on the detail page. bind loads the vertical cover, shows
 * the name and badge, and routes the cell's click through a SwitchOnClickListener that holds this
 * model. Epoxy's visibility callback reports the SensorData to exposureListener once the cell is
 * fully in view. Both listeners start null, and a null exposureListener makes that report a no-op.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.book.model.Book
import app.book.model.Recommend
import app.framework.common.ui.activitycenter.SwitchOnClickListener
import app.framework.common.ui.home.SensorData
import app.ui.binding.StoreItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.VisibilityState
import com.joynovel.app.R
import imageloader.GlideLoader

/** One book of a recommendation grid; a tap hands it to [listener], full sight to [exposureListener]. */
class DetailRecommendBookItem(val book: Book, val recommend: Recommend?, val sensorData: SensorData) : EpoxyModel<View>() {
    var listener: ((Book, Recommend?, SensorData) -> Unit)? = null
    var exposureListener: ((SensorData) -> Unit)? = null

    init {
        // The id joins the recommend id and the book id, so the same book in two blocks gets two
        // rows; a null recommend puts the text null in place of its id, e.g. "null 42".
        id("detail_recommend", "${recommend?.id} ${book.id}")
        // Each cell takes one span whatever the grid's span count, so with a span count of 3 the
        // books sit three to a row.
        spanSizeOverride { _, _, _ -> 1 }
    }

    override fun getDefaultLayout() = R.layout.store_item_book_grid

    override fun bind(view: View) {
        val binding = StoreItemBinding.bind(view)
        // place_holder_cover shows while the image loads, and default_cover replaces it if the
        // load fails.
        GlideLoader.with(view).load(book.cover?.vert).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).into(binding.bookCover)
        binding.bookName.text = book.name
        binding.bookTag.text = book.badgeText
        view.setOnClickListener(SwitchOnClickListener(this, 3))
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: View) {
        // Only the full-impression state reports; partial and invisible states are ignored.
        if (visibilityState == VisibilityState.FULL_IMPRESSION_VISIBLE) exposureListener?.invoke(sensorData)
    }
}
