package app.book.model

import androidx.annotation.DrawableRes

/** A gift on the reward picker: its gift id, price in coins, picture and price unit; rewardId gifts are sent at a time. */
data class RewardItem(
    val id: Int,
    val price: Int,
    @DrawableRes val icon: Int,
    val imageUrl: String,
    val unit: String,
    val rewardId: Int = 1
)
