/*
 * Routes a shelf click by actionType. A value of 0 refreshes the fragment's menu and opens the
 * search screen. Any other value runs the fragment's library action inside its lifecycleScope, so
 * that work is cancelled when the fragment's lifecycle is destroyed.
 */
package app.framework.common.ui.library

import android.content.Intent
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.framework.common.ui.search.SearchActivity
import kotlinx.coroutines.launch

class LibraryClickListener(
    private val fragment: LibraryFragment,
    private val actionType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (actionType) {
            0 -> {
                fragment.updateMenuForMode()
                val context = fragment.requireContext()
                context.startActivity(Intent(context, SearchActivity::class.java))
            }

            else -> {
                fragment.lifecycleScope.launch {
                    fragment.onLibraryActionClick()
                }
            }
        }
    }
}
