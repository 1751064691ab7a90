package app.book.model

/** The channels of the discover page, in order. */
data class DiscoverChannelList(val channels: List<DiscoverChannel>)
