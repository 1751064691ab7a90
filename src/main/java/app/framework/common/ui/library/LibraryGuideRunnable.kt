/*
 * Runs posted guide steps for the library fragment. Type 0 shows the long-press guide when the
 * fragment is resumed and visible, and when it is not resumed it only sets needsGuide. Any other
 * type finds the first shelf item, scrolls the list to the top, marks the drag guide as shown and
 * highlights that item with a tip, calling back to the fragment when the tip is dismissed.
 */
package app.framework.common.ui.library

import android.view.View
import com.joynovel.app.R
import group.deny.highlight.HighlightImpl
import app.ui.binding.FolderSelectBinding

/**
 * 显示书架引导，或在第一个书籍条目就绪后显示拖拽高亮引导
 */
class LibraryGuideRunnable(
    private val fragment: LibraryFragment, private val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                if (!fragment.isResumed) {
                    fragment.needsGuide = true
                } else {
                    if (fragment.isVisible && !fragment.isDetached) {
                        fragment.showLongClickGuide()
                    }

                }

            }

            else -> {


                // 视图可见时查找第一个书籍条目，找到后滚动到顶部并显示拖拽引导
                if (fragment.isVisible && !fragment.isDetached) {
                    val firstItemRoot =
                        (fragment.getSelectAdapter()).getViewByPosition(
                            0,
                            R.id.library_book_root
                        )
                    var firstItem: View? = null
                    firstItem = fragment.getSelectAdapter().getViewByPosition(
                        0, R.id.item_shelf_cover_wrap
                    )
                    // The book cover wrapper is used unless it is missing or the row's root is
                    // hidden; in that case the folder cover wrapper at position 0 is tried. If
                    // neither exists, nothing is shown and the guide is not marked.
                    if (firstItem == null || (firstItemRoot != null && firstItemRoot.visibility != View.VISIBLE)) {
                        firstItem = fragment.getSelectAdapter().getViewByPosition(
                            0, R.id.item_shelf_cover_wrap_folder
                        )
                    }
                    if (firstItem != null) {
                        // The guide is marked as shown only on this path, where an anchor view was
                        // found, and before the highlight appears.
                        fragment.mBinding.shelfList.scrollToPosition(0)
                        fragment.initialized = true
                        fragment.viewModel.dragGuide.markShown()
                        val highlight = HighlightImpl(fragment.requireActivity())
                        val parameter: () -> Any = { createDragGuideParameter(firstItem) }
                        if (!highlight.isShowing) {
                            highlight.highlightParameters.add(listOf(parameter.invoke()))
                        }
                        highlight.onDismissListener = { fragment.onDragGuideDismissed() }
                        highlight.show()
                    }
                }
            }
        }
    }
}

/** The drag guide's tip, shown under the first shelf item. */
fun createDragGuideParameter(anchor: View): highlight.HighlightConfig = highlight.HighlightConfig().apply {
    anchorView = anchor
    layoutRes = R.layout.pop_library_drag_tips
    highlightConstraints = highlight.HighlightConstraint.Below + highlight.HighlightConstraint.AlignStart
}
