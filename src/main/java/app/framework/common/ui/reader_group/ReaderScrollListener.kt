package app.framework.common.ui.reader_group

import android.widget.AbsListView

class ReaderScrollListener(val fragment: WelvaNoFragment) : AbsListView.OnScrollListener {
  override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
    if (totalItemCount <= 0) {
      return
    }
    val first = firstVisibleItem + 1
    fragment.k0 = first
    val last = firstVisibleItem + visibleItemCount
    fragment.l0 = last
    fragment.m0 = totalItemCount
    if (fragment.n0 || first == 1 || last == totalItemCount) {
      fragment.n0 = false
      WelvaNoFragment.Q(fragment, WelvaNoFragment.M(fragment))
    }
  }

  override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
    if (scrollState == 0) {
      WelvaNoFragment.Q(fragment, WelvaNoFragment.M(fragment))
    }
  }
}
