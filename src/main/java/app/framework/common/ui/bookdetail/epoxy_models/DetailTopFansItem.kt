/*
 * Epoxy row for the detail page showing up to three fan avatars and a gift total. The count view
 * calls giftsListener directly, while the whole row's click goes through a DetailClickListener
 * that holds this model. Missing fans leave their avatar slot invisible but still taking its
 * space.
 */
package app.framework.common.ui.bookdetail.epoxy_models

import android.view.View
import app.book.model.BookReward
import app.ui.binding.BookDetailFansBinding
import com.airbnb.epoxy.EpoxyModel
import com.joynovel.app.R
import imageloader.GlideLoader

/** The three top fans' avatars and their gift count; a tap runs [listener], one on the count [giftsListener]. */
class DetailTopFansItem(val fans: List<BookReward>) : EpoxyModel<View>() {
    var listener: (() -> Unit)? = null
    var giftsListener: (() -> Unit)? = null

    init {
        // Keyed on fans.hashCode(), which for a List is computed from its elements in order.
        id("detail_fans", fans.hashCode().toLong())
    }

    override fun getDefaultLayout() = R.layout.book_detail_item_fans

    override fun bind(view: View) {
        val binding = BookDetailFansBinding.bind(view)
        view.findViewById<android.widget.TextView>(R.id.book_encouragement_author_title)!!.setText(R.string.top_fans)
        // The total sums num over every fan in the list, not only the three shown; e.g. nums 5, 3,
        // 2 and 10 show 20.
        binding.sendNum.text = fans.sumOf { it.num }.toString()
        binding.sendNum.setOnClickListener { giftsListener?.invoke() }
        listOf(binding.userHead1, binding.userHead2, binding.userHead3).forEachIndexed { i, head ->
            val fan = fans.getOrNull(i)
            // INVISIBLE rather than GONE keeps the three slots in place, so with two fans the
            // third slot stays an empty gap.
            head.visibility = if (fan == null) View.INVISIBLE else View.VISIBLE
            if (fan != null) GlideLoader.with(head).load(fan.avatarUrl).placeholder(R.drawable.img_user).into(head)
        }
        view.setOnClickListener(DetailClickListener(this, 0))
    }
}
