/*
 * Binds one fan-ranking row: the avatar from the reward's URL with img_user as placeholder and
 * error image, the name, a rank badge and a VIP badge. Ranks below 4 show rank-specific drawables
 * in fan_user_avatar and fan_user_rank, while higher ranks show a zero-padded number instead.
 */
package app.framework.common.ui.bookdetail.topfans

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.joynovel.app.R
import app.book.model.BookReward
import imageloader.GlideLoader
import com.bumptech.glide.request.RequestOptions

class TopFansAdapter : BaseQuickAdapter<BookReward, BaseViewHolder>(R.layout.item_fan_ranks) {
    override fun convert(holder: BaseViewHolder, item: BookReward) {
        GlideLoader.with(context).load(item.avatarUrl).apply(
                RequestOptions.placeholderOf(R.drawable.img_user).error(R.drawable.img_user)
        ).into(holder.getView<ImageView>(R.id.fan_user_head))
        holder.setText(R.id.fan_user_name, item.name)

        val rank = item.ranking
        // These two calls are overridden by the branch below, which sets all three views
        // explicitly.
        holder.setVisible(R.id.fan_user_rank, rank < 4)
        holder.setVisible(R.id.fan_user_rank_num, rank > 3)

        if (rank < 4) {
            holder.setVisible(R.id.fan_user_avatar, true)
            holder.setVisible(R.id.fan_user_rank_num, false)
            holder.setVisible(R.id.fan_user_rank, true)
            // Any rank below 4 other than 1 or 2 takes the third-place images, including 0 or
            // negative values.
            val avatarImg = when(rank) {
                1-> R.drawable.head_fan_rank_one
                2 -> R.drawable.head_fan_rank_two
                else -> R.drawable.head_fan_rank_three // 1~3
            }
            holder.setImageResource(R.id.fan_user_avatar, avatarImg)
            val rankImg = when(rank) {
                1-> R.drawable.icon_fan_rank_one
                2 -> R.drawable.icon_fan_rank_two
                else -> R.drawable.icon_fan_rank_three // 1~3
            }
            holder.setImageResource(R.id.fan_user_rank, rankImg)
        } else {
            holder.setVisible(R.id.fan_user_avatar, false)
            holder.setVisible(R.id.fan_user_rank_num, true)
            holder.setVisible(R.id.fan_user_rank, false)
            // %02d pads the rank to at least two digits: 4 becomes "04", 12 stays "12", and 123
            // stays "123".
            holder.setText(R.id.fan_user_rank_num, String.format("%02d", rank)) // 4~..
        }

        // The level badge appears only for userVipLevel 3 combined with userVipType 4 or 2. Every
        // other combination hides it, so a recycled row never keeps a stale badge.
        if (item.userVipLevel == 3) {
            when (item.userVipType) {
                4 -> {
                    holder.setVisible(R.id.fan_user_level, true)
                            .setImageResource(R.id.fan_user_level, R.drawable.ic_vip_inactive)
                }
                2 -> {
                    holder.setVisible(R.id.fan_user_level, true)
                            .setImageResource(R.id.fan_user_level, R.drawable.icon_user_level_month)
                }
                else -> holder.setVisible(R.id.fan_user_level, false)
            }
        } else {
            holder.setVisible(R.id.fan_user_level, false)
        }
    }
}
