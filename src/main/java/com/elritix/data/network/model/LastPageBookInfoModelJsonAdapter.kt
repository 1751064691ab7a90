/*
 * Reads and writes LastPageBookInfoModel as a JSON object of four integer keys, all handled by one
 * shared Int adapter. fromJson fills nullable locals as keys arrive and skips unknown keys. After
 * the closing brace it builds the model and fails on any key that never appeared. toJson writes
 * the four keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class LastPageBookInfoModelJsonAdapter(
        moshi: Moshi
) : JsonAdapter<LastPageBookInfoModel>() {
    /**
     * The index that selectName returns here picks the when branch in fromJson, from 0 for user_id
     * through 3 for is_original_book.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "user_id",
            "follow_status",
            "book_id",
            "is_original_book"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.java,
            emptySet(),
            "userId"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): LastPageBookInfoModel {
        // Null means the key has not been seen yet; an explicit JSON null never lands here because
        // the branches below throw unexpectedNull.
        var userId: Int? = null
        var followStatus: Int? = null
        var bookId: Int? = null
        var isOriginalBook: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // For example, {"user_id": null} fails here, while a missing user_id fails later
                // in missingProperty.
                0 -> userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
                        "user_id", reader)
                1 -> followStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followStatus", "follow_status", reader)
                2 -> bookId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bookId",
                        "book_id", reader)
                3 -> isOriginalBook = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "isOriginalBook", "is_original_book", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes the whole value, including a nested object or array, so
                    // the loop resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return LastPageBookInfoModel(
                userId = userId ?: throw Util.missingProperty("userId", "user_id", reader),
                followStatus = followStatus ?: throw Util.missingProperty("followStatus",
                        "follow_status", reader),
                bookId = bookId ?: throw Util.missingProperty("bookId", "book_id", reader),
                isOriginalBook = isOriginalBook ?: throw Util.missingProperty("isOriginalBook",
                        "is_original_book", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: LastPageBookInfoModel?) {
        // Only non-null values are accepted; writing a null value needs this adapter wrapped with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("follow_status")
        intAdapter.toJson(writer, value.followStatus)
        writer.name("book_id")
        intAdapter.toJson(writer, value.bookId)
        writer.name("is_original_book")
        intAdapter.toJson(writer, value.isOriginalBook)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(LastPageBookInfoModel)"
}
