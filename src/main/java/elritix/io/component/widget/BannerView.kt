/*
 * Shows a list of pages in a ViewPager2 with a text indicator over its bottom end corner. setData
 * swaps the list and refreshes the pager and the indicator. As the user swipes, the pager's page
 * callback keeps the indicator and the position listener in step. The inner adapter reads the same
 * items list and renders each page as a centre-cropped image loaded with Glide. A click hands the
 * page to whichever listener was set last.
 */
package elritix.io.component.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/** A paged strip of images (operations, banners) with a "position/total" indicator. */
open class BannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /** One page: the picture shown and the object a click hands on. */
    interface Item<T> {
        fun getData(): T
        fun getImageUrl(): String
    }

    fun interface OnBannerClickListener {
        fun onBannerClick(item: Any?)
    }

    fun interface OnIndicatorPositionChangedListener {
        fun onPositionChanged(position: Int)
    }

    /**
     * A resource id of 0 means that image is not applied to the request.
     */
    class ImageOptions(var placeholderRes: Int = 0, var errorRes: Int = 0)

    val imageOptions = ImageOptions()

    private val pager = ViewPager2(context)

    /**
     * The padding values are pixels, not dp.
     */
    val indicator: TextView = TextView(context).apply { setPadding(12, 4, 12, 4) }

    private var items: List<Item<*>> = emptyList()

    /**
     * Both setOnItemClickListener overloads write this one field, so the last call wins.
     */
    private var itemClick: ((View, Item<*>, Int) -> Unit)? = null

    private var positionListener: OnIndicatorPositionChangedListener? = null

    init {
        // The pager is added before the indicator, so the indicator draws on top of the pages.
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(indicator, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM or Gravity.END))
        pager.adapter = PageAdapter()
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Positions start at 0, so page 0 of 5 reads 1/5.
                indicator.text = "${position + 1}/${items.size}"
                positionListener?.onPositionChanged(position)
            }
        })
    }

    fun setData(data: List<Item<*>>) {
        items = data
        pager.adapter?.notifyDataSetChanged()
        // Keeps the pager's current index after the swap; an empty list clears the text instead of
        // showing 1/0.
        indicator.text = if (data.isEmpty()) "" else "${pager.currentItem + 1}/${data.size}"
    }

    fun setOnItemClickListener(listener: (View, Item<*>, Int) -> Unit) {
        itemClick = listener
    }

    /** The listener gets the page's data. */
    fun setOnItemClickListener(listener: OnBannerClickListener) {
        // Wraps the listener so it gets only the page's data, not the view or the position.
        itemClick = { _, item, _ -> listener.onBannerClick(item.getData()) }
    }

    fun setOnIndicatorPositionChangedListener(listener: OnIndicatorPositionChangedListener) {
        positionListener = listener
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                scaleType = ImageView.ScaleType.CENTER_CROP
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val image = holder.itemView as ImageView
            var request = Glide.with(image).load(item.getImageUrl())
            if (imageOptions.placeholderRes != 0) request = request.placeholder(imageOptions.placeholderRes)
            if (imageOptions.errorRes != 0) request = request.error(imageOptions.errorRes)
            request.into(image)
            // bindingAdapterPosition is read at click time, so it reflects moves since the page
            // was bound.
            image.setOnClickListener { itemClick?.invoke(it, item, holder.bindingAdapterPosition) }
        }

        override fun getItemCount() = items.size
    }
}
