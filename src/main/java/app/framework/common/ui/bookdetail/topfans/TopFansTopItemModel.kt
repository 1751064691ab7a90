/*
 * Epoxy model for the podium of the first three fans, which sorts the list by ranking before
 * filling the three slots.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View
import app.book.model.BookReward
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.TopFansBinding
import imageloader.GlideLoader

/** The first three fans side by side; the second and third places hide when nobody holds them. */
abstract class TopFansTopItemModel : ViewBindingEpoxyModelWithHolder<TopFansBinding>() {

    @JvmField
    var topList: ArrayList<BookReward>? = null

    override fun TopFansBinding.bind() {
        // Sorts a copy by ranking, so input order doesn't matter: rankings 2, 1, 3 fill the slots
        // as 1, 2, 3; a null topList binds as empty.
        val fans = topList.orEmpty().sortedBy { it.ranking }
        val heads = listOf(head1, head2, head3)
        val names = listOf(fansName1, fansName2, fansName3)
        fans.take(3).forEachIndexed { i, fan ->
            GlideLoader.with(root).load(fan.avatarUrl).into(heads[i])
            names[i].text = fan.name
        }
        // Only the second and third blocks are toggled here, and INVISIBLE keeps the layout's
        // spacing.
        reward2.visibility = if (fans.size > 1) View.VISIBLE else View.INVISIBLE
        reward3.visibility = if (fans.size > 2) View.VISIBLE else View.INVISIBLE
    }
}
