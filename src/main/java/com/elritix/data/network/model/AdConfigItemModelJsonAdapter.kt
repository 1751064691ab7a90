/*
 * Converts AdConfigItemModel to and from a JSON object with eight known keys. fromJson reads the
 * keys in any order and records which ones it has seen in a bit mask. If all eight were present it
 * calls the primary constructor; otherwise it uses the Kotlin defaults constructor, found once by
 * reflection, so absent keys take the model's own defaults. toJson always writes every key. The
 * three value adapters are fetched from Moshi when the adapter is built and reused in both
 * directions.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigItemModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigItemModel>() {

    /**
     * The position in this list fixes the index selectName returns and the mask bit for each key:
     * id is 0 (bit 0x1) and multiple is 7 (bit 0x80).
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "display", "refresh_time", "ad_id", "type", "reward", "show_num", "multiple")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "display")

    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(Long::class.java, emptySet(), "refreshTime")

    @Volatile
    private var constructorRef: Constructor<AdConfigItemModel>? = null
    /**
     * A key whose value is JSON null throws the exception built by Util.missingProperty instead of
     * falling back to a default. If a key repeats, the last value wins and its bit stays cleared.
     */
    override fun fromJson(reader: JsonReader): AdConfigItemModel {
        var id: String? = null
        // display, refreshTime and type start at 0 so that a boxed number, not null, reaches the
        // defaults constructor's primitive parameters when their keys are absent. The set mask bit
        // still picks the default.
        var display: Int? = 0
        var refreshTime: Long? = 0L
        var adId: String? = null
        var type: Int? = 0
        // Holds reward, show_num and multiple at indices 0, 1 and 2, that is, the key index minus
        // 5.
        val counts = intArrayOf(0, 0, 0)

        reader.beginObject()
        // Every bit starts set, and reading key i clears bit i. After the loop, the set bits among
        // 0..7 mark keys absent from the JSON.
        var mask = -1
        while (reader.hasNext()) {
            when (val key = reader.selectName(options)) {
                -1 -> {
                    // selectName does not consume an unknown name, so the name is skipped before
                    // its value to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "id",
                        "id",
                        reader
                    )
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    display = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "display",
                        "display",
                        reader
                    )
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    refreshTime = longAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "refreshTime",
                        "refresh_time",
                        reader
                    )
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    adId =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "adId",
                            "ad_id",
                            reader
                        )
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "type",
                        "type",
                        reader
                    )
                    mask = mask and 0x10.inv()
                }

                // reward, show_num and multiple
                5, 6, 7 -> {
                    // Worked example: key 6 (show_num) stores into counts[1] and clears bit 1 shl
                    // 6 = 0x40. The error names the JSON key through options.strings()[key].
                    counts[key - 5] = intAdapter.fromJson(reader) ?: throw Util.missingProperty("count", options.strings()[key], reader)
                    mask = mask and (1 shl key).inv()
                }
            }
        }
        reader.endObject()
        // 0xffffff00 is -1 with bits 0..7 cleared, meaning all eight keys were read, so the primary
        // constructor is called directly.
        return if (mask == 0xffffff00.toInt()) {
            // The casts cannot fail here, because every bit being cleared means each of the five
            // locals was assigned a non-null value.
            AdConfigItemModel(
                id = id as String,
                display = display as Int,
                refreshTime = refreshTime as Long,
                adId = adId as String,
                type = type as Int,
                reward = counts[0], showNum = counts[1], multiple = counts[2]
            )
        } else {
            // Otherwise the defaults constructor is used: the eight values, then the mask saying
            // which to replace with defaults, then a null marker. The lookup is cached; threads
            // racing here may each look it up, and either result serves.
            val localConstructor: Constructor<AdConfigItemModel> =
                constructorRef ?: AdConfigItemModel::class.java.getDeclaredConstructor(
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { constructorRef = it }
            // Arguments follow the parameter list above. If only id was missing, bit 0 stays set
            // and the mask is 0xffffff01, so the constructor replaces the null id with its default
            // and keeps the other seven values.
            localConstructor.newInstance(
                id,
                display,
                refreshTime,
                adId,
                type,
                counts[0], counts[1], counts[2],
                mask,
                null
            )
        }
    }


    /**
     * Writes all eight keys in this fixed order every time. A null value throws, so nullable use
     * needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AdConfigItemModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("display")
        intAdapter.toJson(writer, value.display)
        writer.name("refresh_time")
        longAdapter.toJson(writer, value.refreshTime)
        writer.name("ad_id")
        stringAdapter.toJson(writer, value.adId)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, value.showNum)
        writer.name("multiple")
        intAdapter.toJson(writer, value.multiple)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdConfigItemModel)"
}
