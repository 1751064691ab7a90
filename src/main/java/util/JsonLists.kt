/*
 * Reads and writes JSON arrays with Moshi, building a fresh List adapter for an element class
 * chosen at run time.
 */
package util

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Returns null when the JSON text is the literal null.
 */
fun fromJsonList(moshi: Moshi, cls: Class<*>, json: String): List<*>? =
    moshi.adapter<List<*>>(Types.newParameterizedType(List::class.java, cls)).fromJson(json) as List<*>?

fun toJsonList(moshi: Moshi, cls: Class<*>, json: List<*>): String =
    moshi.adapter<List<*>>(Types.newParameterizedType(List::class.java, cls)).toJson(json)
