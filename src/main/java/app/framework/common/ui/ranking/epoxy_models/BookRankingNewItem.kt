/*
 * A card view for one ranked book. The caller sets book and index and then calls bindData, which
 * fills the inflated layout from them. Tags come from the comma-separated bookTags string, and
 * each tag becomes a chip that passes its trimmed text to tagListener. A click on the whole card
 * is handed to DialogClickListener2 with this view and action 9.
 */
package app.framework.common.ui.ranking.epoxy_models

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.book.model.RankBook
import app.framework.common.ui.dialog.DialogClickListener2
import app.ui.binding.RankingBookItemBinding4
import com.joynovel.app.R
import imageloader.GlideLoader
import transition.SchedulerProvider

/** One book of a ranking: its place, cover, name, score, category and tags. */
class BookRankingNewItem(context: Context) : FrameLayout(context, null, 0) {
    /**
     * Must be set before bindData, because reading a lateinit property before it is set throws.
     */
    lateinit var book: RankBook
    var index = 0
    var listener: ((RankBook, Int) -> Unit)? = null
    var tagListener: ((String) -> Unit)? = null

    private val binding = RankingBookItemBinding4.bind(
        LayoutInflater.from(context).inflate(R.layout.ranking_book_item, this, false).also { addView(it) }
    )

    fun bindData() {
        // index is zero-based, so index 0 shows as rank 1.
        binding.itemRankingBookRank.text = (index + 1).toString()
        GlideLoader.with(binding.rankingItemBookIv).load(book.bookCover?.vert).placeholder(R.drawable.place_holder_cover)
            .error(R.drawable.default_cover).transition(SchedulerProvider.io()).into(binding.rankingItemBookIv)
        binding.rankingItemBookTitle.text = book.name
        binding.rankingItemBookScore.text = "%.1f".format(book.score)
        // The score text is set even when it is hidden; a score of 0 or less hides the label.
        binding.rankingItemBookScore.visibility = if (book.score > 0) View.VISIBLE else View.GONE
        binding.rankingItemBookSort.text = book.category
        // Old chips are cleared first, because the same view can be bound again to another book
        // and the tags would otherwise pile up.
        binding.rankingItemBookFl.removeAllViews()
        // For example, "Romance, ,CEO" splits into three parts, the blank middle part is dropped,
        // and the chips read Romance and CEO.
        book.bookTags.split(",").filter { it.isNotBlank() }.forEach {
            binding.rankingItemBookFl.addView((LayoutInflater.from(context).inflate(R.layout.item_filter_search, binding.rankingItemBookFl, false) as TextView).apply {
                text = it.trim()
                setOnClickListener { tagListener?.invoke(text.toString()) }
            })
        }
        setOnClickListener(DialogClickListener2(this, 9))
    }
}
