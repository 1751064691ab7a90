/*
 * Android's LruCache with non-null keys and values, where by default maxSize counts entries.
 */
package o

import android.util.LruCache

class LruPageCache<K : Any, V : Any>(maxSize: Int) : LruCache<K, V>(maxSize)
