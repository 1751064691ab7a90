/*
 * Binds ranked search recommendations, where each row shows a SearchBook's title, subcategory,
 * cover, score and its 1-based rank, and the whole list is replaced through setNewData.
 */
package app.framework.common.ui.search.hint

import android.widget.ImageView
import android.widget.TextView


import app.bookstore.model.SearchBook

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R

import imageloader.GlideLoader

import transition.SchedulerProvider

class SearchRecommendAdapter :
  BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_recommend) {

  /**
   * Java callers see this as setNewList, and it swaps in the whole list through setList.
   */
  @JvmName("setNewList")
  fun setNewData(list: List<SearchBook>) = setList(list)

  override fun convert(holder: BaseViewHolder, item: Any) {
    // Items are typed Any, so anything other than a SearchBook fails this cast at bind time.
    with(item as SearchBook) {
      holder.setText(R.id.title, this.name)
        .setText(R.id.search_recommend_book_category, this.subclassName)

      //用Glide设置封面
      GlideLoader.with(context).load(this.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
        .transition(SchedulerProvider.io()).into(holder.getView<ImageView>(R.id.cover))
      val score = this.bookScore
      // A score of zero or below hides the badge; any other score shows one decimal, so 7.46
      // becomes "7.5".
      holder.setGone(R.id.book_score, score <= 0)
      holder.setText(R.id.book_score, "%.1f".format(score))

      holder.getView<TextView>(R.id.book_num).apply {
        text = run {
          (holder.absoluteAdapterPosition + 1).toString()
        }
        // The rank comes from the adapter position, so positions 0, 1 and 2 each get their own
        // badge background and every later row shares one.
        when (holder.absoluteAdapterPosition) {
          0 -> setBackgroundResource(R.drawable.ic_item_search_recommend_book_1)
          1 -> setBackgroundResource(R.drawable.ic_item_search_recommend_book_2)
          2 -> setBackgroundResource(R.drawable.ic_item_search_recommend_book_3)
          else -> setBackgroundResource(R.drawable.bg_rank_solid_33020103_left4_right10)
        }
      }
    }
  }
}
