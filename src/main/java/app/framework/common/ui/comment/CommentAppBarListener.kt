/*
 * Switches the comment header between two looks as the app bar moves. Only the fully collapsed
 * state puts the book name in the toolbar and hides the book info block; the expanded and idle
 * states clear the title and show the block.
 */
package app.framework.common.ui.comment

import android.view.View
import com.google.android.material.appbar.AppBarLayout

class CommentAppBarListener(private val fragment: CommentFragment) : AppBarStateChangeListener() {
    override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
        when (state) {
            State.EXPANDED -> {
                fragment.mBinding.collapsingToolbarLayout.title = ""
                fragment.mBinding.clBookInfo.visibility = View.VISIBLE
            }
            State.COLLAPSED -> {
                // INVISIBLE rather than GONE keeps the block's space in the layout.
                fragment.mBinding.clBookInfo.visibility = View.INVISIBLE
                // A null book leaves the toolbar title null.
                fragment.mBinding.collapsingToolbarLayout.title = fragment.book?.name
            }
            State.IDLE -> {

                fragment.mBinding.collapsingToolbarLayout.title = ""
                fragment.mBinding.clBookInfo.visibility = View.VISIBLE

            }
        }
    }
}
