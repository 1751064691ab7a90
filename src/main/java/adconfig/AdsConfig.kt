package adconfig

/** The server's settings for the ads of one page: kind (2 = reward ad), daily limit, reward, interval. */
data class AdsConfig(
    val id: Int,
    val name: String,
    val type: Int,
    val limit: Int,
    val reward: Int,
    val interval: Int,
    val multipleTaskPoint: Int,
)
