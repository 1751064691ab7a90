package app.framework.common.ui.genre.epoxy_models

import android.view.View
import android.widget.TextView
import app.book.model.NewGenreGroup
import app.framework.common.ui.dialog.DialogClickListener2
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R

/** A group's title in the top row; the selected one is marked. A click hands group and index to [listener]. */
class GenreTopItem(val group: NewGenreGroup, val index: Int, private val selected: Boolean) : EpoxyModel<View>() {
    var listener: ((NewGenreGroup, Int) -> Unit)? = null

    init {
        id("genre_top", index.toLong())
    }

    override fun getDefaultLayout() = R.layout.genre_top_item

    override fun bind(view: View) {
        (view as TextView).text = group.title
        view.isSelected = selected
        view.setOnClickListener(DialogClickListener2(this, 2))
    }

    override fun equals(other: Any?) = other is GenreTopItem && other.group == group && other.selected == selected && super.equals(other)

    override fun hashCode() = 31 * super.hashCode() + group.hashCode() + if (selected) 1 else 0
}
