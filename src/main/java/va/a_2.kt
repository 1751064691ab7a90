package va

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.internal.Util

/** Moshi's generated-adapter helpers under the name the obfuscator gave them. */
object a_2 {
    @JvmField
    val c = Util.DEFAULT_CONSTRUCTOR_MARKER

    fun j(propertyName: String, jsonName: String, reader: JsonReader): JsonDataException =
        Util.unexpectedNull(propertyName, jsonName, reader)
}
