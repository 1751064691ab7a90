/*
 * Reads and writes a paged list as a JSON object with the keys data, total, next_offset and
 * next_id. It uses one Moshi adapter per field, with the element type T taken from the single type
 * argument. fromJson walks the object once. For each key it recognises, it stores the value and
 * clears that field's bit in a mask, then uses the mask to pick a constructor. toJson always
 * writes all four keys in a fixed order.
 */
package com.elritix.common.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class PaginationModelJsonAdapter<T>(moshi: Moshi, types: Array<Type>) :
    JsonAdapter<PaginationModel<T>>() {
    init {
        // Only one type argument is accepted, because PaginationModel has the single type variable
        // T, and types[0] fills it for the list adapter.
        require(types.size == 1) { "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}" }
    }

    /**
     * The index order here is what selectName returns, so it must match the branches 0 to 3 in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("data", "total", "next_offset", "next_id")
    private val listOfTNullableAnyAdapter: JsonAdapter<List<T>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "data")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "total")
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "next")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "nextToken")

    /**
     * Holds the default-filling constructor after the first lookup, and volatile makes the cached
     * reference visible to other threads.
     */
    @Volatile
    private var constructorRef: Constructor<PaginationModel<T>>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PaginationModel)"

    override fun fromJson(reader: JsonReader): PaginationModel<T>? {
        var totalValue: Int? = 0
        reader.beginObject()
        var dataValue: List<T>? = null
        var nextValue: Int? = null
        var nextTokenValue: String? = null
        // The mask starts with all bits set, and each key present clears its bit: bit 0 for data,
        // bit 1 for total, bit 2 for next_offset and bit 3 for next_id.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A null data or total throws, while next_offset and next_id may be null.
                    dataValue = listOfTNullableAnyAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    totalValue = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }

                2 -> {
                    nextValue = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }

                3 -> {
                    nextTokenValue = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                else -> {
                }
            }
        }
        reader.endObject()
        // The mask equals this value only when all four keys were seen. For example,
        // {"data":[],"total":3} clears bits 0 and 1, giving 0xFFFFFFFC. That sends it to the else
        // branch, where the still-set bits 2 and 3 ask the synthetic constructor for the defaults
        // of next and nextToken.
        if (mask == 0xFFFFFFF0.toInt()) {
            return PaginationModel(
                items = dataValue!!,
                total = totalValue!!,
                next = nextValue,
                nextToken = nextTokenValue,
            )
        } else {
            // Some properties were absent: the synthetic constructor fills in their defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructorRef = constructorRef
                ?: (PaginationModel::class.java.getDeclaredConstructor(
                    List::class.java, Int::class.javaPrimitiveType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER,
                ) as Constructor<PaginationModel<T>>).also { constructorRef = it }
            return localConstructorRef.newInstance(
                dataValue,
                totalValue,
                nextValue,
                nextTokenValue,
                mask,
                null,
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PaginationModel<T>?) {
        if (value == null) {
            // Null values are rejected, and the message points callers to nullSafe() for nullable
            // values.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("data")
        listOfTNullableAnyAdapter.toJson(writer, value.items)
        writer.name("total")
        intAdapter.toJson(writer, value.total)
        writer.name("next_offset")
        nullableIntAdapter.toJson(writer, value.next)
        writer.name("next_id")
        nullableStringAdapter.toJson(writer, value.nextToken)
        writer.endObject()
    }
}
