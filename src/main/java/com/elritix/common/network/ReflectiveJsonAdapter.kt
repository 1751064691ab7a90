package com.elritix.common.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/** Reads and writes a model by reflection; the adapters callers name by class extend it. */
open class ReflectiveJsonAdapter<T>(moshi: Moshi, type: Class<T>) : JsonAdapter<T>() {
    private val delegate = moshi.newBuilder().add(KotlinJsonAdapterFactory()).build().adapter(type)

    override fun fromJson(reader: JsonReader): T? = delegate.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: T?) = delegate.toJson(writer, value)
}
