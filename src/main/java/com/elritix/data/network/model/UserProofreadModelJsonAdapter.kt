/*
 * Converts a JSON object with a single result key into UserProofreadModel and back. fromJson reads
 * the object, decodes result with the Boolean adapter and records that it was present by clearing
 * bit 0 of a mask; unknown keys are skipped. If result appeared, the class is built directly.
 * Otherwise a cached reflective constructor applies the declared default of false.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserProofreadModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserProofreadModel>() {
    @Volatile
    private var constructorRef: Constructor<UserProofreadModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("result")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "access")

    override fun fromJson(reader: JsonReader): UserProofreadModel {
        // This is only a placeholder: when result is absent, bit 0 of the mask stays set and the
        // constructor substitutes the default instead.
        var access: Boolean? = false
        // A cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A literal null for result throws rather than falling back to false.
                    access = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "access", "result", reader
                    )
                    mask0 = mask0 and 0x1.inv()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffe is all ones except bit 0, so this holds only once result was read; an object
        // such as {} leaves mask0 at -1.
        if (mask0 == 0xfffffffe.toInt()) {
            return UserProofreadModel(
                access = access as Boolean
            )
        } else {
            // A missing property takes its default through the synthetic defaults constructor.
            val localConstructor: Constructor<UserProofreadModel> = this.constructorRef
                ?: UserProofreadModel::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            return localConstructor.newInstance(access, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: UserProofreadModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("result")
        booleanAdapter.toJson(writer, value.access)
        writer.endObject()
    }

    /**
     * The capacity of 40 matches the length of "GeneratedJsonAdapter(UserProofreadModel)".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("UserProofreadModel")
        append(')')
    }
}
