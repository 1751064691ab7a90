package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.ui.binding.BookDetailTitleBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** A section title of the detail page. */
class DetailTitleItem(val title: String) : EpoxyModel<View>() {

    init {
        id("detail_title", title)
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_title

    override fun bind(view: View) {
        BookDetailTitleBinding.bind(view).itemBookDetailTitle.text = title
    }
}
