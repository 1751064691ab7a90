/*
 * Opens a full-screen ViewPager2 over an array of image urls passed as an extra, one page per url,
 * starting at the given index; tapping a photo closes the screen.
 */
package app.framework.common.ui.feedback.preview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.framework.common.BaseActivity
import app.ui.binding.PhotoBinding
import com.bumptech.glide.Glide
import com.joynovel.app.R

/** Full-screen, zoomable images of a feedback, swiped through from the one tapped. */
class PreviewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty array, so the pager simply has no pages.
        val urls = intent.getStringArrayExtra("urls").orEmpty()
        val pager = ViewPager2(this)
        setContentView(pager)
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = urls.size

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = PhotoBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.item_preview_photo, parent, false))
                // The tap listener is attached once, when the holder is created, and not on each
                // bind.
                binding.photoView.setOnViewTapListener { _, _, _ -> finish() }
                return object : RecyclerView.ViewHolder(binding.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                // Binding the existing item view only looks up the photo view; nothing is inflated
                // again.
                val photo = PhotoBinding.bind(holder.itemView).photoView
                Glide.with(photo).load(urls[position]).into(photo)
            }
        }
        // Moves without animation; ViewPager2 clamps an index past the end to the last page, e.g.
        // index 5 with 3 urls shows page 2.
        pager.setCurrentItem(intent.getIntExtra("index", 0), false)
    }

    companion object {
        fun start(context: Context, urls: Array<String>, index: Int) {
            context.startActivity(Intent(context, PreviewActivity::class.java).putExtra("urls", urls).putExtra("index", index))
        }
    }
}
