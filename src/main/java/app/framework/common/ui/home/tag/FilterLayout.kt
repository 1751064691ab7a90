/*
 * Builds a three-group choice panel from a SearchFilter and keeps two values per group: a selected
 * one, changed by taps, and an applied one, changed only by submit. select handles a tap in any
 * group; the sort group's listener calls it directly, and the static selectTag and onTagClick do
 * the same for the tag and status groups. handleClick closes the panel and either copies selected
 * into applied and reports to onFilterChanged, or rolls selected back to applied. A value is the
 * (id, name) pair a choice view carries as its tag, so views and values are matched by pair
 * equality.
 */
package app.framework.common.ui.home.tag

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.forEach
import app.bookstore.model.SearchFilter
import app.framework.common.TaggedListener
import app.framework.common.ui.bookdetail.ClickDispatcher
import app.framework.common.ui.home.epoxy_models.ClickListenerAdapter
import app.ui.binding.FilterBinding
import app.ui.binding.FilterSearchItemBinding
import com.joynovel.app.R
import elritix.io.component.widget.FlowLayout

/**
 * A filter panel over a book list with three groups: tag (first), status (second) and sort
 * (third). Taps choose the selected values; submit applies them and reports whether they changed.
 */
class FilterLayout(context: Context) : FrameLayout(context) {
    private val binding: FilterBinding =
        FilterBinding.bind(LayoutInflater.from(context).inflate(R.layout.search_filter_layout, this, false).also { addView(it) })

    /**
     * These are the pending choices shown while the panel is open; null means nothing is chosen in
     * that group.
     */
    var selectedFirst: Pair<Int, String>? = null
    var selectedSecond: Pair<Int, String>? = null
    var selectedThird: Pair<Int, String>? = null
    /**
     * These are the values last confirmed by submit, and handleClick compares them with the
     * pending ones.
     */
    var appliedFirst: Pair<Int, String>? = null
    var appliedSecond: Pair<Int, String>? = null
    var appliedThird: Pair<Int, String>? = null
    var onFilterChanged: ((Boolean, Pair<Int, String>?, Pair<Int, String>?, Pair<Int, String>?) -> Unit)? = null

    init {
        binding.filterTag.setOnItemClickListener(TaggedListener(this, 0))
        binding.filterStatus.setOnItemClickListener(ClickListenerAdapter(this, 1))
        binding.filterSort.setOnItemClickListener(object : FlowLayout.OnItemClickListener {
            override fun onItemClick(layout: FlowLayout, view: View, position: Int) =
                select(binding.filterSort, view) { selectedThird = it }
        })
        binding.filterSubmit.setOnClickListener(ClickDispatcher(this, 7))
        binding.root.setOnClickListener(ClickDispatcher(this, 7))
        // The empty listener makes the panel body take its own taps, so only taps outside it reach
        // the root listener that closes the panel.
        binding.filterGroup.setOnClickListener { }
    }

    fun setData(filter: SearchFilter) {
        // Tags carry no id here, so every tag pair is (0, name) and tags differ only by name.
        fill(binding.filterTag, filter.tags.map { 0 to it.tagName })
        fill(binding.filterStatus, filter.status.map { it.statusId to it.statusName })
        fill(binding.filterSort, filter.sort.map { it.id to it.name })
    }

    private fun fill(group: FlowLayout, items: List<Pair<Int, String>>) {
        // The old choice views are dropped, and the new ones start unselected.
        group.removeAllViews()
        items.forEach { item ->
            FilterSearchItemBinding.inflate(LayoutInflater.from(context)).root.let {
                (it as TextView).text = item.second
                it.tag = item
                group.addView(it)
            }
        }
    }

    /** Marks [view] as its group's choice, or clears the group when it was chosen already. */
    private fun select(group: FlowLayout, view: View, set: (Pair<Int, String>?) -> Unit) {
        // Example: tapping an unselected item gives chosen true, so it alone is selected and its
        // pair is stored. Tapping it again gives false, so the group ends with nothing selected
        // and null stored.
        val chosen = !view.isSelected
        group.forEach { it.isSelected = false }
        view.isSelected = chosen
        @Suppress("UNCHECKED_CAST")
        set(if (chosen) view.tag as Pair<Int, String> else null)
    }

    /**
     * A null value matches no view, because every view's tag is a pair, so the whole group is
     * cleared.
     */
    private fun mark(group: FlowLayout, value: Pair<Int, String>?) = group.forEach { it.isSelected = it.tag == value }

    companion object {
        @JvmStatic
        fun selectTag(layout: FilterLayout, view: View) = layout.select(layout.binding.filterTag, view) { layout.selectedFirst = it }

        @JvmStatic
        fun onTagClick(layout: FilterLayout, view: View?) {
            view ?: return
            layout.select(layout.binding.filterStatus, view) { layout.selectedSecond = it }
        }

        /** Submit applies the chosen values; a tap outside the panel drops them. Both hide the panel. */
        @JvmStatic
        fun handleClick(layout: FilterLayout, view: View?) {
            layout.visibility = View.GONE
            if (view === layout.binding.filterSubmit) {
                // This is computed before the applied values are overwritten; after that the two
                // sets would always be equal.
                val changed = layout.appliedFirst != layout.selectedFirst ||
                    layout.appliedSecond != layout.selectedSecond || layout.appliedThird != layout.selectedThird
                layout.appliedFirst = layout.selectedFirst
                layout.appliedSecond = layout.selectedSecond
                layout.appliedThird = layout.selectedThird
                layout.onFilterChanged?.invoke(changed, layout.appliedFirst, layout.appliedSecond, layout.appliedThird)
            } else {
                layout.selectedFirst = layout.appliedFirst
                layout.selectedSecond = layout.appliedSecond
                layout.selectedThird = layout.appliedThird
            }
            // This runs on both paths, so the views show the applied values again and taps dropped
            // by a dismiss are undone.
            layout.mark(layout.binding.filterTag, layout.appliedFirst)
            layout.mark(layout.binding.filterStatus, layout.appliedSecond)
            layout.mark(layout.binding.filterSort, layout.appliedThird)
        }
    }
}
