package model

/** A shortcut in the store's navigation bar, with the section it belongs to. */
data class StoreNavigation(
    val id: Int,
    val title: String,
    val icon: String,
    val action: String,
    val section: Int,
    val badge: String
)
