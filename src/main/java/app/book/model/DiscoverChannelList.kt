package app.book.model

/** The Discover tab's channels, in order. */
data class DiscoverChannelList(val channels: List<DiscoverChannel>)
