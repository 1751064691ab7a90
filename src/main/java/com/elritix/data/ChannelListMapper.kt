/*
 * Turns a network channel list into a DiscoverChannelList, keeping only each channel's id and
 * name, in the same order.
 */
package com.elritix.data

import app.book.model.DiscoverChannel
import app.book.model.DiscoverChannelList
import com.elritix.data.network.model.DiscoverChannelListModel

internal object ChannelListMapper : (DiscoverChannelListModel) -> DiscoverChannelList {
    override fun invoke(model: DiscoverChannelListModel): DiscoverChannelList {
        return DiscoverChannelList(model.channels.map {
            DiscoverChannel(
                it.channelId,
                it.name
            )
        })
    }
}
