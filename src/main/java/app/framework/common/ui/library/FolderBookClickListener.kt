/*
 * Sends a tapped item's position to LibraryFragment's click handler, flag true.
 */
package app.framework.common.ui.library

class FolderBookClickListener(private val fragment: LibraryFragment) : ShelfItemTouchListener(false) {
    override fun onItem(position: Int) = fragment.onShelfItemClick(position, true)
}
