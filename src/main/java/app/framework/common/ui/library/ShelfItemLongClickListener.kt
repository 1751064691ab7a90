/*
 * Sends a long press on a shelf list item to LibraryFragment.onShelfItemLongClick with the
 * position and false.
 */
package app.framework.common.ui.library

class ShelfItemLongClickListener(private val fragment: LibraryFragment) : ShelfItemTouchListener(true) {
    override fun onItem(position: Int) = fragment.onShelfItemLongClick(position, false)
}
