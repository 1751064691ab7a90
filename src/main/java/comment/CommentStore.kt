package comment

import android.content.Context
import com.elritix.common.network.ServiceLocator
import com.elritix.data.network.NetworkClient

/** The comment repository's way to the server. */
class CommentStore(context: Context, serviceLocator: ServiceLocator) {
    val remote = NetworkClient(serviceLocator)
}
