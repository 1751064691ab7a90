package app.framework.common.ui.feedback.submit

import android.net.Uri
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R

/** The attached images, followed by an add tile while fewer than four are attached. */
class SubmitFeedBackImgAdapter : BaseQuickAdapter<SubmitFeedBackImgAdapter.ImageItem, BaseViewHolder>(R.layout.item_feed_back_img) {

    /** An attached image; a null uri is the add tile. */
    data class ImageItem(val uri: Uri?)

    val addItem = ImageItem(null)

    init {
        addChildClickViewIds(R.id.item_feed_back_img_remove)
        setList(listOf(addItem))
    }

    val images get() = data.mapNotNull { it.uri }

    override fun convert(holder: BaseViewHolder, item: ImageItem) {
        val image = holder.getView<ImageView>(R.id.item_feed_back_img)
        holder.getView<ImageView>(R.id.item_feed_back_img_remove).isVisible = item.uri != null
        if (item.uri == null) image.setImageResource(R.drawable.ic_feed_back_add_img)
        else Glide.with(image).load(item.uri).into(image)
    }
}
