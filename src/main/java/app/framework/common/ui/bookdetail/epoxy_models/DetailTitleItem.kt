package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.ui.binding.BookDetailTitleBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** A section title of the detail page; a row with a [listener] opens what it names. */
class DetailTitleItem(val title: String) : EpoxyModel<View>() {
    var listener: (() -> Unit)? = null

    init {
        id("detail_title", title)
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_title

    override fun bind(view: View) {
        BookDetailTitleBinding.bind(view).itemBookDetailTitle.text = title
        view.setOnClickListener(listener?.let { l -> View.OnClickListener { l() } })
    }
}
