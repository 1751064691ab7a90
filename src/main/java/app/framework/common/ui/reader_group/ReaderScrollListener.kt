/*
 * Tracks which catalog rows are visible and tells the reader fragment when to update its catalog
 * pointer.
 */
package app.framework.common.ui.reader_group

import android.widget.AbsListView

class ReaderScrollListener(val fragment: WelvaNoFragment) : AbsListView.OnScrollListener {
  override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
    // An empty list leaves the stored range unchanged.
    if (totalItemCount <= 0) {
      return
    }
    // Stores a one-based range: item 0 with 10 visible gives first 1 and last 10.
    val first = firstVisibleItem + 1
    fragment.catalogFirst = first
    val last = firstVisibleItem + visibleItemCount
    fragment.catalogLast = last
    fragment.catalogTotal = totalItemCount
    // Updates at once when an update is pending or either end of the list is showing; otherwise it
    // waits until scrolling stops.
    if (fragment.catalogPointerPending || first == 1 || last == totalItemCount) {
      fragment.catalogPointerPending = false
      fragment.updateCatalogPointer()
    }
  }

  override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    if (scrollState == 0) {
      fragment.updateCatalogPointer()
    }
  }
}
