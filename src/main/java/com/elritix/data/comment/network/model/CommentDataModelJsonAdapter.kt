/*
 * Reads and writes CommentDataModel as an object with one required key, comment_id. With no
 * defaults to fill, no bit mask or reflective constructor is needed: a missing key throws
 * missingProperty and a null value throws unexpectedNull.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util

/**
 * A JSON adapter for [CommentDataModel] with Moshi.
 */
class CommentDataModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentDataModel>() {
    private val options: JsonReader.Options = JsonReader.Options.of("comment_id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "commentId")

    override fun fromJson(reader: JsonReader): CommentDataModel {
        var commentId: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // If comment_id appears twice, the later value wins; every other key is skipped.
                0 -> commentId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commentId", "comment_id", reader)
                else -> {}
            }
        }
        reader.endObject()
        // Reached only after the whole object has been consumed, so the missing-key error is
        // raised at the object's end.
        return CommentDataModel(
            commentId = commentId ?: throw Util.missingProperty("commentId", "comment_id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CommentDataModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("comment_id")
        stringAdapter.toJson(writer, value.commentId)
        writer.endObject()
    }

    /**
     * 38 is 21 characters for the prefix, 16 for the class name and one for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentDataModel").append(')')
    }
}
