/*
 * Converts CommentChapterModel to and from a JSON object keyed chapter_id, book_id and
 * chapter_title. fromJson clears one bit of mask0 for each known key it decodes and skips any
 * other key; a null value for any of the three throws. If all three keys appeared, it uses the
 * normal constructor. Otherwise it uses the defaults constructor, found by reflection and cached
 * in constructorRef, which takes mask0 to know which fields to default. toJson writes all three
 * keys every time.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * A JSON adapter for [CommentChapterModel] with Moshi.
 */
class CommentChapterModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentChapterModel>() {
    @Volatile
    private var constructorRef: Constructor<CommentChapterModel>? = null

    private val options: JsonReader.Options = JsonReader.Options.of("chapter_id", "book_id", "chapter_title")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "title")

    override fun fromJson(reader: JsonReader): CommentChapterModel {
        // bookId starts from this 0 as well; for an absent key the placeholder is discarded
        // because its mask bit stays set.
        var id: Int? = 0
        reader.beginObject()
        var bookId: Int? = id
        var title: String? = null
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // intAdapter serves both int fields; if a key repeats, its last value is kept.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "chapter_id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId", "book_id", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "chapter_title", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffff8 has the three low bits cleared, so all keys were present. A missing
        // chapter_title alone leaves 0xfffffffc, so title then takes the class default, an empty
        // string.
        if (mask0 == 0xfffffff8.toInt()) {
            return CommentChapterModel(
                id = id as Int,
                bookId = bookId as Int,
                title = title as String
            )
        } else {
            // Some parameters are missing, so the defaults constructor fills them in
            val localConstructor: Constructor<CommentChapterModel> = this.constructorRef
                ?: CommentChapterModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Passing mask0 lets the constructor apply the defaults 0, 0 and "" exactly where bits
            // are still set.
            return localConstructor.newInstance(
                id,
                bookId,
                title,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentChapterModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("chapter_id")
        intAdapter.toJson(writer, value.id)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("chapter_title")
        stringAdapter.toJson(writer, value.title)
        writer.endObject()
    }

    /**
     * 41 is 21 characters for the prefix, 19 for "CommentChapterModel" and one for ')'.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("CommentChapterModel").append(')')
    }
}
