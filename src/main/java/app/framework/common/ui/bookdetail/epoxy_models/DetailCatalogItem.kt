/*
 * Binds the catalog row: it shows the latest chapter name under a fixed table-of-contents title
 * and hands row taps to ClickDispatcher with this model and case 0.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.ui.binding.BookDetailChapterBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** The catalog entrance with the latest chapter; a tap runs [catalogClickListener]. */
class DetailCatalogItem(val latestChapter: String) : EpoxyModel<View>() {
    var catalogClickListener: (() -> Unit)? = null

    init {
        // The id follows the chapter name, so a new latest chapter rebinds the row.
        id("detail_catalog", latestChapter)
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_catalog

    override fun bind(view: View) {
        val binding = BookDetailChapterBinding.bind(view)
        binding.latestChapter.text = latestChapter
        // Null-checked, so a layout without this title view is left as it is.
        view.findViewById<android.widget.TextView>(R.id.detail_index_title_tv)?.setText(R.string.reader_table_content)
        view.setOnClickListener(ClickDispatcher(this, 0))
    }
}
