/*
 * Epoxy model for one fan row of the ranking list, bound through a view-binding holder; it hides
 * the avatar and rank views, shows the rank as a number, and picks a VIP icon.
 */
package app.framework.common.ui.bookdetail.topfans

import android.view.View
import app.book.model.BookReward
import app.framework.common.ui.home.model_helpers.ViewBindingEpoxyModelWithHolder
import app.ui.binding.FanUserItemBinding
import com.joynovel.app.R
import imageloader.GlideLoader

/** One fan below the top three: rank number, avatar, name and VIP level. */
abstract class TopFansItemModel : ViewBindingEpoxyModelWithHolder<FanUserItemBinding>() {

    @JvmField
    var bookReward: BookReward? = null

    override fun FanUserItemBinding.bind() {
        // A model with no bookReward binds nothing, leaving the row as the holder last had it.
        val reward = bookReward ?: return
        GlideLoader.with(root).load(reward.avatarUrl).into(head)
        name.text = reward.name
        avatar.visibility = View.GONE
        rank.visibility = View.GONE
        rankNum.visibility = View.VISIBLE
        // %02d pads the rank to two digits: ranking 4 shows "04", and 12 shows "12".
        rankNum.text = String.format("%02d", reward.ranking)
        // An icon shows only for userVipLevel 3: type 4 gets ic_vip_inactive, type 2 the month
        // icon, any other type none; 0 stands for no icon and hides the view.
        val levelRes = when {
            reward.userVipLevel != 3 -> 0
            reward.userVipType == 4 -> R.drawable.ic_vip_inactive
            reward.userVipType == 2 -> R.drawable.icon_user_level_month
            else -> 0
        }
        level.visibility = if (levelRes == 0) View.GONE else View.VISIBLE
        if (levelRes != 0) level.setImageResource(levelRes)
    }
}
