/*
 * Shows the fragment's long-press guide when run. Type 0 requires only that the fragment is
 * attached, and any other type also requires it to be visible.
 */
package app.framework.common.ui.library

class LibraryRefreshRunnable(
    private val fragment: LibraryFragment,
    private val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> {
                if (!fragment.isDetached) {
                    fragment.showLongClickGuide()
                }
            }

            else -> {

                if (fragment.isVisible && !fragment.isDetached) {
                    fragment.showLongClickGuide()
                }
            }
        }
    }
}
