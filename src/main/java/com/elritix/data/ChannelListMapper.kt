package com.elritix.data

import model.DiscoverChannel
import model.DiscoverChannelList
import com.elritix.data.network.model.DiscoverChannelListModel

internal object ChannelListMapper : (DiscoverChannelListModel) -> DiscoverChannelList {
    override fun invoke(model: DiscoverChannelListModel): DiscoverChannelList {
        // Copies only each channel's id and name, in the same order.
        return DiscoverChannelList(model.channels.map {
            DiscoverChannel(
                it.channelId,
                it.name
            )
        })
    }
}
