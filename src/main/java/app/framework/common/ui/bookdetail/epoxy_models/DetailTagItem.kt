/*
 * Builds the tag row of the detail page by inflating one TextView per tag into the model's own
 * ViewGroup, and gives each tag view an ActivityCenterClickListener holding this model. onTagClick
 * takes the model and a tapped tag view, reads the view's text back as the tag, and opens
 * TagBookListActivity with it and the model's section.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.framework.common.ui.activitycenter.ActivityCenterClickListener
import app.framework.common.ui.home.tag.TagBookListActivity
import com.joynovel.app.R

/** The book's tags; a tap opens that tag's book list in the book's section. */
class DetailTagItem(val tags: List<String>, val section: Int) : BookDetailTagModel() {

    init {
        // The id is the tags joined with commas, so two rows with the same tags in the same order
        // share an id.
        id("detail_tags", tags.joinToString())
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_tags

    override fun bind(view: View) {
        val layout = view as ViewGroup
        // Views from an earlier bind are removed first; a rebound row would otherwise pile up
        // duplicate tags.
        layout.removeAllViews()
        tags.forEach { tag ->
            val tagView = LayoutInflater.from(view.context).inflate(R.layout.item_filter_search, layout, false) as TextView
            tagView.text = tag
            tagView.setOnClickListener(ActivityCenterClickListener(this, 1))
            layout.addView(tagView)
        }
    }

    companion object {
        @JvmStatic
        fun onTagClick(item: DetailTagItem, view: View) {
            // The tag comes from the view's text, so the view must be one of the TextViews
            // inflated in bind; any other view type throws a ClassCastException.
            TagBookListActivity.start(view.context, (view as TextView).text.toString(), item.section)
        }
    }
}
