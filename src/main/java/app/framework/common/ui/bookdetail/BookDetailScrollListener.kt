/*
 * Checks on each scroll whether the book card is still on screen and sets the toolbar title to
 * match.
 */
package app.framework.common.ui.bookdetail

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.framework.common.ui.bookdetail.epoxy_models.DetailBookCardItem
import com.airbnb.epoxy.EpoxyControllerAdapter

/** Puts the book's name in the toolbar once the book card has scrolled out of sight. */
class BookDetailScrollListener(
    private val fragment: BookDetailFragment,
    private val layoutManager: GridLayoutManager
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A null binding means the fragment's view is gone.
        val binding = fragment.binding ?: return
        val adapter = recyclerView.adapter as? EpoxyControllerAdapter ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        // Scans every model for the card; without one the title is left as it is.
        val card = (0 until adapter.itemCount).firstOrNull { adapter.getModelAtPosition(it) is DetailBookCardItem } ?: return
        // first > card means the card is wholly off screen; scrolling back blanks the title.
        binding.toolbar.title = if (first > card) (adapter.getModelAtPosition(card) as DetailBookCardItem).book.name else ""
    }
}
