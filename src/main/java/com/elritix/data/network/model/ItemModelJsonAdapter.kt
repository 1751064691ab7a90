/*
 * Reads and writes ItemModel as a JSON object of five keys, using one Int adapter and one String
 * adapter that are shared across fields. fromJson collects values into nullable locals in whatever
 * order the keys arrive and skips unknown keys. It then builds the model and fails if any key
 * never appeared. toJson writes all five keys in declaration order.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException

class ItemModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ItemModel>() {
    /**
     * Positions 0 to 4 select the when branches in fromJson; changing the order here changes which
     * property a key fills.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "is_select",
        "section_id",
        "tag_title",
        "tag_type",
        "tag_value"
    )

    /**
     * Shared by isSelect, sectionId and tagType.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "isSelect"
    )

    /**
     * Shared by tagTitle and tagValue.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tagTitle"
    )

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): ItemModel {
        // Null in these locals means the key has not been read yet, because a JSON null throws
        // below instead of being stored.
        var isSelect: Int? = null
        var sectionId: Int? = null
        var tagTitle: String? = null
        var tagType: Int? = null
        var tagValue: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If a key repeats, each read overwrites the last, so the final occurrence wins.
                0 -> isSelect = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isSelect",
                        "is_select", reader)
                1 -> sectionId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sectionId",
                        "section_id", reader)
                2 -> tagTitle = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagTitle",
                        "tag_title", reader)
                3 -> tagType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagType",
                        "tag_type", reader)
                4 -> tagValue = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("tagValue",
                        "tag_value", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Any property still null here was absent from the object, and missingProperty reports
        // both its Kotlin name and its JSON key.
        return ItemModel(
                isSelect = isSelect ?: throw Util.missingProperty("isSelect", "is_select", reader),
                sectionId = sectionId ?: throw Util.missingProperty("sectionId", "section_id",
                        reader),
                tagTitle = tagTitle ?: throw Util.missingProperty("tagTitle", "tag_title", reader),
                tagType = tagType ?: throw Util.missingProperty("tagType", "tag_type", reader),
                tagValue = tagValue ?: throw Util.missingProperty("tagValue", "tag_value", reader)
        )
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: ItemModel?) {
        // A null value is refused outright; callers that want to write null must wrap this adapter
        // with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("is_select")
        intAdapter.toJson(writer, value.isSelect)
        writer.name("section_id")
        intAdapter.toJson(writer, value.sectionId)
        writer.name("tag_title")
        stringAdapter.toJson(writer, value.tagTitle)
        writer.name("tag_type")
        intAdapter.toJson(writer, value.tagType)
        writer.name("tag_value")
        stringAdapter.toJson(writer, value.tagValue)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ItemModel)"
}
