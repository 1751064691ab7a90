package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import androidx.room.d_2
import app.framework.common.ui.comment.DispatchRunnable
import app.ui.binding.BookDetailDescBinding
import com.joynovel.app.R

/** The book's introduction, folded; the arrow shows only when the text is longer than the fold. */
class DetailBookIntroItem(val intro: String) : com.airbnb.epoxy.EpoxyModel<View>() {
    private var binding: BookDetailDescBinding? = null

    init {
        id("detail_intro", intro)
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_intro

    override fun bind(view: View) {
        val binding = BookDetailDescBinding.bind(view)
        this.binding = binding
        view.findViewById<android.widget.TextView>(R.id.book_detail_desc_title)!!.setText(R.string.detail_introduction)
        binding.bookDetailDesc.text = intro
        binding.bookDetailDescArrow.setOnClickListener { binding.bookDetailDesc.performClick() }
        view.post(d_2(this, 3))
    }

    override fun unbind(view: View) {
        binding = null
    }

    companion object {
        /** Runs once the text is laid out: the arrow shows when the full text needs more lines than the fold. */
        @JvmStatic
        fun runPosted(item: DetailBookIntroItem) {
            val binding = item.binding ?: return
            DispatchRunnable(0, binding.bookDetailDescArrow, binding.bookDetailDesc).run()
        }
    }
}
