/*
 * Opens a recommended book from the empty result page: the clicked adapter item is cast to
 * SearchBook and ReaderActivity starts with its id and source "search", using the fragment's
 * context.
 */
package app.framework.common.ui.search.result

import android.view.View
import app.bookstore.model.SearchBook
import app.framework.common.ui.reader.ReaderActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener

/** A book recommended on the empty result page opens in the reader. */
class RecommendItemClickListener(private val fragment: SearchResultFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast throws if the adapter holds items of another type.
        val book = adapter.data[position] as SearchBook
        ReaderActivity.start(fragment.requireContext(), book.id, source = "search")
    }
}
