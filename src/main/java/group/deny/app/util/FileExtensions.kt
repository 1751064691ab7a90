package group.deny.app.util

import java.io.File

/** Empties this directory, keeping the directory itself. */
fun File.refresh() {
    listFiles()?.forEach { it.deleteRecursively() }
}
