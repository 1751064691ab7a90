package h5

import offline.OfflineConfig
import java.io.File

/** Makes sure the offline H5 resource directory is there; true when it is ready. */
class H5OfflineHandler {
    fun check(): Boolean {
        val root = File(OfflineConfig.ROOT_DIR_PATH)
        return root.isDirectory || root.mkdirs()
    }
}
