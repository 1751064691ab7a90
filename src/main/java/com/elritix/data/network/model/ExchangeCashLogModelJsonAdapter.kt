/*
 * Reads and writes ExchangeCashLogModel as a JSON object keyed by the names in its @Json
 * annotations. fromJson walks the object once. It stores each recognised value and clears that
 * field's bit in mask. It then builds the model directly when every key was present, or else
 * through the default-arguments constructor, which fills the missing ones with zero or an empty
 * string. toJson emits all ten keys in declaration order through the same Int, Long and String
 * adapters.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ExchangeCashLogModelJsonAdapter(moshi: Moshi) : JsonAdapter<ExchangeCashLogModel>() {
    /**
     * The position of each name fixes both the index selectName returns and the mask bit cleared
     * for it, from 0x1 for id to 0x200 for channel_text.
     */
    private val options = JsonReader.Options.of("id", "user_id", "channel", "cash", "timeline", "complete_time", "status", "status_text",
            "type_text", "channel_text")

    /**
     * One Int adapter serves id, user_id, channel, cash, timeline and status.
     */
    private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "id")

    /**
     * Reads and writes complete_time, the only Long field.
     */
    private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "completeTime")

    /**
     * Serves the three text fields.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "statusText")

    @Volatile
    private var constructorRef: Constructor<ExchangeCashLogModel>? = null

    override fun fromJson(reader: JsonReader): ExchangeCashLogModel {
        // Initial zeros and nulls are only filler for absent keys; the defaults constructor
        // replaces them with the model's own defaults of 0 and "".
        var id: Int? = 0
        var userId: Int? = 0
        var channel: Int? = 0
        var cash: Int? = 0
        var timeline: Int? = 0
        var completeTime: Long? = 0
        var status: Int? = 0
        var statusText: String? = null
        var typeText: String? = null
        var channelText: String? = null
        // Each bit left set marks a field that was absent and takes its default
        var mask: Int = -1
        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // Present-but-null throws with the property and JSON key named; absent keys
                    // fall through to defaults instead.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)  // Nonnull
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    userId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "user_id", reader)                // Nonnull
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    channel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channel", "channel", reader)                // Nonnull
                    mask = mask and 0x4.inv()
                }
                3 -> {
                    cash = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cash", "cash", reader)                // Nonnull
                    mask = mask and 0x8.inv()
                }
                4 -> {
                    timeline = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timeline", "timeline", reader)                 // Nonnull
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    completeTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("completeTime", "complete_time", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status", reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    statusText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("statusText", "status_text", reader)   // Nonnull
                    mask = mask and 0x80.inv()
                }
                8 -> {
                    typeText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("typeText", "type_text", reader)   // Nonnull
                    mask = mask and 0x100.inv()
                }
                9 -> {
                    channelText = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("channelText", "channel_text", reader)    // Nonnull
                    mask = mask and 0x200.inv()
                }
            }
        }
        reader.endObject()

        // Reaching -1024 means all low ten bits were cleared. For example, an object holding only
        // id and cash leaves mask at -1 minus 1 minus 8, which is -10, so the defaults constructor
        // runs and the other fields become 0 or "".
        return if (mask == -1024) {
            ExchangeCashLogModel(id!!, userId!!, channel!!, cash!!, timeline!!, completeTime!!, status!!,
                    statusText as String, typeText as String, channelText as String)
        } else {
            // Parameter types must match the model's constructor in order, followed by the Int
            // mask and the marker; if they do not match, getDeclaredConstructor throws.
            @Suppress("UNCHECKED_CAST")
            val constructor = constructorRef ?: ExchangeCashLogModel::class.java.getDeclaredConstructor(
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Int::class.java,
                    Long::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            // The mask bits select which arguments the constructor discards in favour of defaults,
            // and null fills the marker slot.
            constructor.newInstance(id, userId, channel, cash, timeline, completeTime, status,
                    statusText, typeText, channelText, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: ExchangeCashLogModel?) {
        // Writing a null model is rejected here; nullSafe() is the wrapper that turns it into JSON
        // null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Zero and empty values are written rather than omitted, so every output object has all
        // ten keys.
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("channel")
        intAdapter.toJson(writer, value.channel)
        writer.name("cash")
        intAdapter.toJson(writer, value.cash)
        writer.name("timeline")
        intAdapter.toJson(writer, value.timeline)
        writer.name("complete_time")
        longAdapter.toJson(writer, value.completeTime)
        writer.name("status")
        intAdapter.toJson(writer, value.status)
        writer.name("status_text")
        stringAdapter.toJson(writer, value.statusText)
        writer.name("type_text")
        stringAdapter.toJson(writer, value.typeText)
        writer.name("channel_text")
        stringAdapter.toJson(writer, value.channelText)
        writer.endObject()
    }

    /**
     * 42 matches the length of the text: 21 + 20 + 1 characters.
     */
    override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(ExchangeCashLogModel)") }
}
