package app.framework.common.ui.search.result

import android.widget.ImageView

import androidx.activity.s_2

import app.book.model.Book

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R

import imageloader.GlideLoader

import i3.c_2

class SearchEmptyRecommendAdapter :
  BaseQuickAdapter<Any, BaseViewHolder>(
    R.layout.item_empty_search_recommend
  ) {
  override fun convert(holder: BaseViewHolder, item: Any) {
    // Items must be Book; any other type fails this cast.
    with(item as Book) {
      holder.setText(R.id.title, this.name)

      s_2.c(
        GlideLoader.with(context),
        this.cover?.vert ?: "",
        R.drawable.default_cover,
        R.drawable.place_holder_cover
      )
        .Z(c_2.b())
        .N(holder.getView<ImageView>(R.id.cover))

      val tag = this.bookTag
      // The tag label is hidden when the tag is empty.
      holder.setText(R.id.book_tag, tag)
        .setGone(R.id.book_tag, tag.isNotEmpty())
    }
  }
}
