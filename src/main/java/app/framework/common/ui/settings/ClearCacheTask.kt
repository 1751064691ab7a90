/*
 * A Callable that clears three caches in a fixed order: the image loader's disk cache, then the
 * offline resource root (deleted only if it exists), then the hai/cache directory under the app
 * root, which is created if absent before being refreshed. It returns true once every step
 * finishes without throwing.
 */
package app.framework.common.ui.settings

import com.bumptech.glide.Glide

import com.elritix.compontent.jsbridge.offline.util.FileUtils

import group.deny.app.util.refresh
import group.deny.goodbook.common.config.AppConfig

import java.io.File
import java.util.concurrent.Callable

import offline.OfflineConfig

// Clears the image disk cache, the offline resource directory and the app cache directory.
internal class ClearCacheTask(private val fragment: SettingsFragment) : Callable<Boolean> {
    override fun call(): Boolean {
        val context = fragment.requireContext()
        // Glide rejects clearDiskCache on the main thread, so this task has to run on a background
        // thread.
        Glide.get(context).clearDiskCache()
        val rootDirPath = OfflineConfig.ROOT_DIR_PATH
        rootDirPath.let(::File).apply {
            if (exists()) {
                FileUtils.delete(this)
            }
        }
        val directory = File(AppConfig.rootDir, "hai/cache")
        if (!directory.exists()) {
            directory.mkdirs()
        }
        directory.refresh()
        return true
    }
}
