package com.elritix.common.transform

import java.io.File
import java.io.IOException
import ld.Emitter

/** Deletes the file or folder at a path with its contents, then completes; a failed deletion ends the emitter with an error. */
object PathEmitter {
    fun emit(path: String, emitter: Emitter) {
        if (File(path).deleteRecursively()) emitter.onComplete() else emitter.tryOnError(IOException("Cannot delete $path"))
    }
}
