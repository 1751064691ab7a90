package model

/** A store page's navigation entry, tagged with the section it was fetched for. */
data class StoreNavigation(
    val id: Int,
    val title: String,
    val icon: String,
    val action: String,
    val section: Int,
    val badge: String
)
