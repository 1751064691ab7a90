/*
 * Fills each book_detail_item_top_card with only the cover of a RankBook; no other field of the
 * item is bound.
 */
package app.framework.common.ui.bookdetail.topfans

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.material.imageview.ShapeableImageView
import com.joynovel.app.R
import app.book.model.RankBook
import imageloader.GlideLoader
import androidx.activity.CoverRequest
import transition.SchedulerProvider

class BookDetailRankTopAdapter : BaseQuickAdapter<RankBook, BaseViewHolder>(R.layout.book_detail_item_top_card) {

    override fun convert(holder: BaseViewHolder, item: RankBook) {
        val coverIv = holder.getView<ShapeableImageView>(R.id.book_detail_cover_iv)

        // bookCover?.vert yields null when the RankBook has no bookCover, so CoverRequest.load
        // then gets a null URL along with the default_cover and place_holder_cover drawables.
        CoverRequest.load(GlideLoader.with(coverIv), item.bookCover?.vert, R.drawable.default_cover, R.drawable.place_holder_cover)
                .transition(SchedulerProvider.io())
                .into(coverIv)
    }

}
