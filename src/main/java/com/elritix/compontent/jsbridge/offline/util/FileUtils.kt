package com.elritix.compontent.jsbridge.offline.util

import java.io.File

object FileUtils {
    /** Deletes the file, or the directory with all it holds. */
    fun delete(file: File): Boolean = file.deleteRecursively()
}
