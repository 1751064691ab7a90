/*
 * Shows a store section's title row: applyProps writes the name from the recommend assigned
 * beforehand and shows the More view only when the section has a link.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.framework.common.ui.bookdetail.epoxy_models.ClickDispatcher
import app.ui.binding.StoreItemTitleBinding2
import com.joynovel.app.R
import model.StoreRecommend

/** A section title in the store feed, with "More" when the section has a link. */
class TitleItem(context: Context) : FrameLayout(context, null, 0) {
    lateinit var recommend: StoreRecommend
    var moreClickListener: ((String) -> Unit)? = null

    /**
     * Inflated at construction, so the layout exists before any applyProps call.
     */
    private val binding = StoreItemTitleBinding2.bind(
        LayoutInflater.from(context).inflate(R.layout.store_item_title, this, false).also { addView(it) }
    )

    fun setListener(listener: ((String) -> Unit)?) {
        moreClickListener = listener
    }

    fun applyProps() {
        binding.storeItemTitleName.text = recommend.name
        // Any non-empty link shows More, and an empty one removes it from the layout.
        binding.storeItemTitleMoreView.visibility = if (recommend.link.isEmpty()) View.GONE else View.VISIBLE
        binding.storeItemTitleMoreView.setOnClickListener(ClickDispatcher(this, 11))
    }
}
