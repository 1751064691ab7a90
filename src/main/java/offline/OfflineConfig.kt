package offline

import group.deny.goodbook.common.config.AppConfig
import java.io.File

/** Where the H5 offline resources are kept. */
object OfflineConfig {
    val ROOT_DIR_PATH: String get() = File(AppConfig.rootDir, "h5offline").path
}
