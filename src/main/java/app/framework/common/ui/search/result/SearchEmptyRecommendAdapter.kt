/*
 * Binds the Book recommendations shown for an empty search result: the title, the cover with
 * default and placeholder images, and a tag label.
 */
package app.framework.common.ui.search.result

import android.widget.ImageView


import app.book.model.Book

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R

import imageloader.GlideLoader

import transition.SchedulerProvider

class SearchEmptyRecommendAdapter :
  BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_empty_search_recommend
  ) {
  override fun convert(holder: BaseViewHolder, item: Any) {
    // Items are typed Any, so this cast fails at bind time for anything but a Book.
    with(item as Book) {
      holder.setText(R.id.title, this.name)

      GlideLoader.with(context).load(this.cover?.vert ?: "").error(R.drawable.default_cover).placeholder(R.drawable.place_holder_cover)
        .transition(SchedulerProvider.io())
        .into(holder.getView<ImageView>(R.id.cover))

      // An empty tag hides its label entirely.
      val tag = this.bookTag
      holder.setText(R.id.book_tag, tag)
        .setGone(R.id.book_tag, tag.isEmpty())
    }
  }
}
