package model

/** A row of the "mine" menu: its title, icon and the deep link it opens. */
data class MineMenuItem(
    val title: String,
    val icon: String,
    val link: String
)
