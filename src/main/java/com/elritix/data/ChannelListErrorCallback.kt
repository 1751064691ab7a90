package com.elritix.data

import com.elritix.data.network.model.DiscoverChannelListModel
import reactive.Emitter

internal class ChannelListErrorCallback(
    private val channel: DiscoverChannelListModel?,
    private val refresh: Boolean,
    private val emitter: Emitter<DiscoverChannelListModel>
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        // Errors when refreshing or with no list to fall back on; otherwise the stream just
        // completes.
        if (channel == null || refresh) {
            emitter.onError(e)
        } else {
            emitter.onComplete()
        }
    }
}
