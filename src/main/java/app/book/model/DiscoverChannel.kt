package app.book.model

//Discover频道
data class DiscoverChannel(
    val channelId: String,
    var name: String
)
