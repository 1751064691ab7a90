package app.framework.common.ui.genre

import app.book.model.NewGenreGroup
import app.book.model.NewGenreItem
import app.framework.common.ui.genre.epoxy_models.GenreItem
import com.airbnb.epoxy.TypedEpoxyController

/** The genre tiles of every group, group after group. */
class GenreController : TypedEpoxyController<List<NewGenreGroup>>() {
    var onGenreClick: ((NewGenreItem) -> Unit)? = null

    override fun buildModels(groups: List<NewGenreGroup>) {
        groups.flatMap { it.item }.forEach { genre ->
            GenreItem(genre).also { it.listener = onGenreClick }.addTo(this)
        }
    }

    /** Position of the group's first tile in the list. */
    fun positionOf(groups: List<NewGenreGroup>, index: Int) = groups.take(index).sumOf { it.item.size }

    companion object {
        /** The span a genre row takes when it sets none of its own: the whole row. */
        @JvmStatic
        fun resolveSpanSize(totalSpanCount: Int, position: Int, itemCount: Int) = totalSpanCount
    }
}
