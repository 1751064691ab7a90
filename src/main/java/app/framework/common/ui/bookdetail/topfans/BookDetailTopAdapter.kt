/*
 * Uses the same card layout and cover-loading chain as the rank adapter, but for TopBook items,
 * whose cover field is passed straight through.
 */
package app.framework.common.ui.bookdetail.topfans

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.joynovel.app.R
import model.TopBook
import androidx.activity.CoverRequest
import imageloader.GlideLoader
import transition.SchedulerProvider

class BookDetailTopAdapter: BaseQuickAdapter<TopBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    override fun convert(holder: BaseViewHolder, item: TopBook) {
        val coverIv = holder.getView<ShapeableImageView>(R.id.book_detail_cover_iv)

        // Only the cover image is bound, and the same ShapeableImageView is passed both to
        // GlideLoader.with and to into.
        CoverRequest.load(GlideLoader.with(coverIv), item.cover, R.drawable.default_cover, R.drawable.place_holder_cover)
            .transition(SchedulerProvider.io())
            .into(coverIv)
    }

}
