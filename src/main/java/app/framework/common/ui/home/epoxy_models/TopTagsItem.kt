/*
 * Lays out the tags of recommend as padded text chips in a wrapping FlowLayout. bindData rebuilds
 * the chips each time it runs, and one listener built around this view handles item clicks.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import app.framework.common.ui.download.manage.ManageActionHandler
import com.joynovel.app.R
import elritix.io.component.widget.FlowLayout
import util.DensityUtils

/** The store's top tags in a row; a tapped tag goes to [onTagClick]. */
class TopTagsItem(context: Context) : FrameLayout(context, null, 0) {
    data class Tag(val tag: String)
    data class Tags(val tagList: List<Tag>)

    lateinit var recommend: Tags
    var onTagClick: ((String) -> Unit)? = null

    private val layout = FlowLayout(context).also { addView(it) }

    fun bindData() {
        // Cleared first, so a rebind replaces the chips instead of adding a second set.
        layout.removeAllViews()
        recommend.tagList.forEach {
            layout.addView(TextView(context).apply {
                text = it.tag
                setBackgroundResource(R.color.placeholder_color)
                // Padding is 12dp left and right and 4dp top and bottom. The layout params use -2,
                // which is WRAP_CONTENT, with 6dp margins on every side.
                setPadding(DensityUtils.dpToPx(12), DensityUtils.dpToPx(4), DensityUtils.dpToPx(12), DensityUtils.dpToPx(4))
            }, ViewGroup.MarginLayoutParams(-2, -2).apply { setMargins(DensityUtils.dpToPx(6), DensityUtils.dpToPx(6), DensityUtils.dpToPx(6), DensityUtils.dpToPx(6)) })
        }
        layout.setOnItemClickListener(ManageActionHandler(this, 0))
    }
}
