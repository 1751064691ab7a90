/*
 * Reads and writes InviteEventModel as a JSON object with the keys code, msg and data, handing
 * each value to a Moshi adapter for its type. fromJson accepts the keys in any order, skips
 * unknown ones and records in a bitmask which properties were seen. When all three were seen it
 * calls the constructor directly; otherwise it calls Kotlin's defaults constructor through
 * reflection, which is looked up once and cached in constructorRef. toJson always writes all three
 * keys in a fixed order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.lang.reflect.Constructor

class InviteEventModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InviteEventModel>() {
    /**
     * Volatile so that a constructor cached by one thread is seen by other threads; two threads
     * racing here only repeat the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<InviteEventModel>? = null

    /**
     * The index order here must match the when branches in fromJson: 0 is code, 1 is msg, 2 is
     * data.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "msg",
        "data"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "msg"
    )

    private val nullableInviteEventDataModelAdapter:
            JsonAdapter<InviteEventDataModel?> = moshi.adapter(
        InviteEventDataModel::class.java,
        emptySet(),
        "data"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): InviteEventModel {
        // Starts at 0 rather than null because newInstance cannot pass null to the primitive int
        // parameter; when code is absent, its bit stays set and the constructor ignores this 0.
        var code: Int? = 0
        var msg: String? = null
        var data: InviteEventDataModel? = null
        // A bit stays set while its property was not read, so the constructor default is used.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    code = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("code",
                            "code", reader)
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    msg = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("msg",
                            "msg", reader)
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    // A JSON null is accepted here and still clears bit 2, so an explicit null
                    // replaces the default for data.
                    data = nullableInviteEventDataModelAdapter.fromJson(reader)
                    mask0 = mask0 and 4.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 7.inv() is -8, meaning all three low bits are cleared. For example, reading only msg
        // gives -1 and 2.inv() = -3, so the reflective path runs and defaults fill code and data.
        if (mask0 == 7.inv()) {
            return InviteEventModel(
                    code = code as Int,
                    msg = msg as String,
                    data = data
            )
        } else {
            val localConstructor: Constructor<InviteEventModel> = this.constructorRef
                    ?: InviteEventModel::class.java.getDeclaredConstructor(
                            Int::class.javaPrimitiveType,
                            String::class.java,
                            InviteEventDataModel::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // The arguments follow the declared signature: the three properties, then the mask,
            // then null for the marker parameter.
            return localConstructor.newInstance(code, msg, data, mask0, null)
        }
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: InviteEventModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, value.code)
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("data")
        nullableInviteEventDataModelAdapter.toJson(writer, value.data)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(InviteEventModel)"
}
