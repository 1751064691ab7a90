package model

/** A store section's heading: its name and where "more" leads (empty: no more link). */
data class StoreRecommend(
    val name: String,
    val link: String
)
