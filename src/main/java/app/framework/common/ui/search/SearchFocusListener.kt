/*
 * Focus listener for the search box of SearchActivity. On losing focus it saves the trimmed,
 * non-empty text to search history on the io scheduler and hides the keyboard. On gaining focus it
 * reruns the search with the current text.
 */
package app.framework.common.ui.search

import android.view.View
import group.deny.app.util.setKeyboardShown
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class SearchFocusListener(
    private val target: Any,
    private val kind: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // Only kind 0 is handled; any other value makes focus changes do nothing.
        when (kind) {
            0 -> {
                // The cast throws if kind is 0 but target is not a SearchActivity.
                val activity = target as SearchActivity
                if (!hasFocus) {
                    // Store the typed keyword in the background once the search box loses focus
                    activity.binding.searchView.text.toString().trim().let { text ->
                        if (text.isNotEmpty()) {
                            // Fire-and-forget: the disposable is not kept and errors have no
                            // handler.
                            activity.mViewModel.let { viewModel ->
                                Completable.fromAction { viewModel.recordHistory(text) }
                                    .subscribeOn(Schedulers.io())
                                    .subscribe()
                            }
                        }
                    }
                    activity.binding.searchView.setKeyboardShown(false)
                } else {
                    // Blank or whitespace-only text does not start a search.
                    activity.binding.searchView.text.toString().trim().let {
                        if (it.isNotEmpty()) activity.searchKeyword(it)
                    }
                }
            }

        }
    }
}
