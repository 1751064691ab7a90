// Stand-in for MMKV (its native code won't load on the JVM): each store is kept in memory and in a file of its own.
package com.tencent.mmkv

import android.content.Context
import java.io.File
import java.util.Properties

class MMKV private constructor(private val file: File) {
    private val values = Properties()

    init {
        clearMemoryCache()
    }

    fun encode(key: String, value: String) = put(key, value)

    fun encode(key: String, value: Boolean) = put(key, value.toString())

    fun encode(key: String, value: Int) = put(key, value.toString())

    fun encode(key: String, value: Long) = put(key, value.toString())

    fun decodeString(key: String, default: String? = null): String? = values.getProperty(key) ?: default

    fun decodeBool(key: String, default: Boolean): Boolean = values.getProperty(key)?.toBoolean() ?: default

    fun decodeInt(key: String, default: Int): Int = values.getProperty(key)?.toIntOrNull() ?: default

    fun decodeLong(key: String, default: Long = 0L): Long = values.getProperty(key)?.toLongOrNull() ?: default

    @Synchronized
    fun remove(key: String) {
        values.remove(key)
        save()
    }

    @Synchronized
    fun clearAll() {
        values.clear()
        save()
    }

    /** Drops what is held in memory and reads the store again from its file. */
    @Synchronized
    fun clearMemoryCache() {
        values.clear()
        if (file.exists()) file.inputStream().use { values.load(it) }
    }

    @Synchronized
    private fun put(key: String, value: String): Boolean {
        values.setProperty(key, value)
        save()
        return true
    }

    private fun save() {
        // Rewrites the whole file on each change, where MMKV mostly appends to a memory-mapped
        // file.
        file.outputStream().use { values.store(it, null) }
    }

    companion object {
        private var root: File? = null
        private val stores = HashMap<String, MMKV>()

        @JvmStatic
        fun initialize(context: Context): String {
            val dir = File(context.filesDir, "mmkv")
            dir.mkdirs()
            root = dir
            return dir.path
        }

        @JvmStatic
        @Synchronized
        fun mmkvWithID(id: String): MMKV {
            val file = File(checkNotNull(root) { "call MMKV.initialize first" }, id)
            return stores.getOrPut(file.path) { MMKV(file) }
        }

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }
}
