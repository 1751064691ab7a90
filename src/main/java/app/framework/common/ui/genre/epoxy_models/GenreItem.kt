/*
 * An Epoxy tile for one genre, keyed by its group_id, that binds the name and picture and makes
 * the whole tile clickable.
 */
package app.framework.common.ui.genre.epoxy_models

import android.view.View
import app.book.model.NewGenreItem
import app.framework.common.ui.bookdetail.epoxy_models.DetailClickListener
import app.ui.binding.GenreItemBinding
import com.airbnb.epoxy.EpoxyModel
import com.bumptech.glide.Glide
import com.joynovel.app.R

/** One genre tile: its picture and name; a click hands the genre to [listener]. */
class GenreItem(val genre: NewGenreItem) : EpoxyModel<View>() {
    var listener: ((NewGenreItem) -> Unit)? = null

    init {
        // Epoxy tells models apart across rebuilds by this id, so two genres with the same
        // group_id would be treated as one.
        id("genre", genre.group_id.toLong())
    }

    override fun getDefaultLayout() = R.layout.genre_item

    override fun bind(view: View) {
        val binding = GenreItemBinding.bind(view)
        binding.genreTitle.text = genre.group_name
        Glide.with(view).load(genre.group_img).into(binding.genreImage)
        // Set on every bind, replacing any listener left on a recycled view.
        view.setOnClickListener(DetailClickListener(this, 4))
    }
}
