package com.elritix.compontent.jsbridge.offline.util

import java.io.File

object FileUtils {
    /** Deletes [file], and a directory with all it holds. */
    @JvmStatic
    fun delete(file: File): Boolean = file.deleteRecursively()
}
