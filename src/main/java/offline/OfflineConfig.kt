package offline

import group.deny.goodbook.common.config.AppConfig
import java.io.File

/** Where the offline H5 resources are kept. */
object OfflineConfig {
    val ROOT_DIR_PATH: String
        get() = File(AppConfig.dataDir, "h5offline").path
}
