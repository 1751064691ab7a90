/*
 * Draws a topic banner: bindData loads the horizontal cover of the section's first book, shows the
 * section's name, then sets a click listener built around this view.
 */
package app.framework.common.ui.home.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.book.model.BookRecommend
import app.framework.common.ui.bookdetail.SwitchClickListener
import app.ui.binding.StoreBookTopicItemBinding
import com.joynovel.app.R
import imageloader.GlideLoader

/** A topic banner of the store: the section's cover and name; a click hands the section to [callback]. */
class TopicStreamerItem(context: Context) : FrameLayout(context, null, 0) {
    var posId = ""
    lateinit var recommendBanner: BookRecommend
    var callback: ((String, BookRecommend) -> Unit)? = null

    private val binding = StoreBookTopicItemBinding.bind(
        LayoutInflater.from(context).inflate(R.layout.store_book_topic_item, this, false).also { addView(it) }
    )

    fun bindData() {
        // firstOrNull turns an empty book list into a null model instead of a throw, and the
        // placeholder shows while loading.
        GlideLoader.with(binding.cover).load(recommendBanner.list.firstOrNull()?.cover?.horz)
            .placeholder(R.drawable.place_holder_cover).into(binding.cover)
        binding.topicName.text = recommendBanner.name
        // Replaced on each bind, so only one listener is attached.
        setOnClickListener(SwitchClickListener(this, 8))
    }
}
