/*
 * Epoxy model for the search-results footer: each bind writes a localized line into the footer
 * TextView, passing the current book name as both format arguments.
 */
package app.framework.common.ui.search

import android.graphics.Color
import android.text.style.ForegroundColorSpan
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import com.joynovel.app.R
import app.ui.binding.SearchMoreBinding

abstract class SearchBookFooterItem : ViewBindingEpoxyModelWithHolder<SearchMoreBinding>() {

    /**
     * Must be assigned before bind runs; an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bookName: String

    val textColor = Color.parseColor("#AB52FF")

    private val highlightSpan = object : ForegroundColorSpan(textColor) {}

    override fun SearchMoreBinding.bind() {
        root.context.let { context ->
            textView.text = context.getString(
                R.string.search_see_all_involved_books,
                bookName,
                bookName
            )
        }
    }
}

/**
 * Looks the TextView up by id on every bind; the !! throws if the inflated layout lacks
 * tv_search_more.
 */
private val SearchMoreBinding.textView: android.widget.TextView get() = root.findViewById<android.widget.TextView>(R.id.tv_search_more)!!
