/*
 * Reads and writes CommentBookModel as a JSON object with the keys book_id, book_name,
 * book_status, class_name, book_words and book_cover. fromJson walks the keys once, decoding each
 * through the adapter for its type and clearing one bit of mask0 per key it sees; unknown keys are
 * skipped. When all six keys were present it calls the primary constructor directly. Otherwise it
 * calls the Kotlin defaults constructor with mask0, so that missing values come from the class's
 * defaults, and caches that reflected constructor in constructorRef. toJson always writes all six
 * keys in the same order.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.elritix.common.network.model.ImageModel
import java.lang.reflect.Constructor

class CommentBookModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentBookModel>() {
    @Volatile
    private var constructorRef: Constructor<CommentBookModel>? = null

    /**
     * The positions here are the numbers selectName returns in fromJson, so reordering the keys
     * requires reordering the when branches and their mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "book_id", "book_name", "book_status", "class_name", "book_words", "book_cover"
    )

    /**
     * Shared by bookId, bookStatus and bookWords; the last argument only names the property in
     * error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!, emptySet(), "bookId"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(), "bookName"
    )

    /**
     * cover is the only field that may end up null; its branch below has no null check.
     */
    private val nullableImageModelAdapter: JsonAdapter<ImageModel?> = moshi.adapter(
        ImageModel::class.java, emptySet(), "cover"
    )

    override fun fromJson(reader: JsonReader): CommentBookModel {
        // bookStatus and bookWords start from this 0 too; these placeholders only matter when a
        // key is missing, and then the defaults constructor ignores them because their mask bit
        // stays set.
        var bookId: Int? = 0
        reader.beginObject()
        var bookName: String? = null
        var bookStatus: Int? = bookId
        var className: String? = null
        var bookWords: Int? = bookId
        var cover: ImageModel? = null
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed whole, so extra fields in the JSON don't break
                    // parsing.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // A null value for a non-null field throws instead of falling back to the
                    // default; only a missing key does that. A repeated key overwrites the earlier
                    // value.
                    bookId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                1 -> {
                    bookName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bookName",
                            "book_name",
                            reader
                        )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                2 -> {
                    bookStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("bookStatus", "book_status", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                3 -> {
                    className = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("className", "class_name", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                4 -> {
                    bookWords = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "bookWords",
                            "book_words",
                            reader
                        )
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                5 -> {
                    // An explicit null here still clears bit 5, so the constructor receives null
                    // rather than cover's default.
                    cover = nullableImageModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                else -> {}
            }
        }

        reader.endObject()
        // 0xffffffc0 has the six low bits all cleared, meaning every key was read. For example,
        // JSON with only book_id and book_name leaves mask0 at 0xfffffffc, so the reflective
        // branch runs.
        if (mask0 == 0xffffffc0.toInt()) {
            return CommentBookModel(
                bookId = bookId as Int,
                bookName = bookName as String,
                bookStatus = bookStatus as Int,
                className = className as String,
                bookWords = bookWords as Int,
                cover = cover
            )
        } else {
            // Some parameters are missing, so the defaults constructor fills them in
            val localConstructor: Constructor<CommentBookModel> = this.constructorRef
                ?: CommentBookModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    ImageModel::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing Int is mask0; its set bits tell the defaults constructor which
            // arguments to replace, so the null or 0 placeholders for unread keys never reach the
            // object.
            return localConstructor.newInstance(
                bookId,
                bookName,
                bookStatus,
                className,
                bookWords,
                cover,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentBookModel?) {
        // Null input throws; callers must wrap the adapter in nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("book_name")
        stringAdapter.toJson(writer, value.bookName)
        writer.name("book_status")
        intAdapter.toJson(writer, value.bookStatus)
        writer.name("class_name")
        stringAdapter.toJson(writer, value.className)
        writer.name("book_words")
        intAdapter.toJson(writer, value.bookWords)
        writer.name("book_cover")
        nullableImageModelAdapter.toJson(writer, value.cover)
        writer.endObject()
    }

    /**
     * Capacity 38 fits the output exactly: 21 characters for "GeneratedJsonAdapter(", 16 for the
     * class name and one for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentBookModel").append(')')
    }
}
