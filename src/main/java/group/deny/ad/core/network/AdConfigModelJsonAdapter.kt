/*
 * Converts between JSON objects and AdConfigModel with Moshi, mapping seventeen snake_case keys
 * onto constructor parameters in one fixed order. Reading walks the object once, matches each key
 * against options, and clears one bit of a mask for each field seen, so the mask records which
 * keys were present. When all seventeen keys arrived, the model is built directly. Otherwise the
 * Kotlin default-argument constructor is looked up once, cached, and called by reflection with the
 * mask, so parameters whose bit is still set fall back to their defaults. Writing emits all
 * seventeen keys in the same order.
 */
package group.deny.ad.core.network

import com.elritix.data.network.model.AdConfigModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {

    /**
     * The position of a key in this list is what selectName returns. That same index is the bit
     * cleared in the mask and the position of the matching constructor parameter. A new key must
     * go at the same position in all three places and also in toJson. The JSON key "id" feeds
     * pageId, while "advertis_id" feeds id.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "advertis_id",
        "platform",
        "advertis_page",
        "advertis_page_title",
        "advertis_desc",
        "reward",
        "show_num",
        "loop_time",
        "origin_show_num",
        "version_id",
        "id",
        "show_book_num",
        "reward_dedicated_premium",
        "advertis_type",
        "next_ad_interval_time",
        "loop_company",
        "loop_chapter"
    )

    /**
     * Shared by all six string fields; the trailing string is only the field name handed to
     * Moshi's lookup.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * Shared by all eleven integer fields; a JSON null coming out of it is rejected by the caller
     * rather than turned into a default.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "reward"
    )

    /**
     * Reads one JSON object and returns an AdConfigModel. A key whose value is an explicit null
     * throws through Util.unexpectedNull, naming both the property and the JSON key. A key that is
     * absent is left for the default-argument path below.
     */
    override fun fromJson(reader: JsonReader): AdConfigModel {
        // Presence mask: it starts with all 32 bits set and field i clears bit i, so after a
        // complete object bits 0–16 are zero and bits 17–31 stay set.
        var intValue = -1
        var id: String? = null
        var platform: String? = null

        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null

        // Numeric locals start at 0 only as placeholders; on the reflective path their bit stays
        // set and the constructor ignores the value passed.
        var reward: Int? = 0
        var showNum: Int? = 0
        var versionId: Int? = 0

        var showBookNum: Int? = 0
        var dedicatedPremium: Int? = 0
        var advertisType: Int? = 0

        var interval: Int? = 0
        var nextAdIntervalTime: Int? = 0
        var loopUnit: String? = null

        var totalNum: Int? = 0
        var loopNum: Int? = 0
        var pageId: Int? = 0

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed and ignored, so extra fields in the response do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "advertis_id", reader)
                    // Clears bit 0; a repeated key just overwrites the value and clears the same
                    // bit again. Example: an object with only advertis_id and reward leaves
                    // intValue at 0xffffffde, with bits 0 and 5 cleared.
                    intValue = intValue and 0xfffffffe.toInt()
                }
                1 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "platform", reader)
                    intValue = intValue and 0xfffffffd.toInt()
                }
                2 -> {
                    page = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "advertis_page", reader)
                    intValue = intValue and 0xfffffffb.toInt()
                }
                3 -> {
                    pageTitle = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageTitle", "advertis_page_title", reader)
                    intValue = intValue and 0xfffffff7.toInt()
                }
                4 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "advertis_desc", reader)
                    intValue = intValue and 0xffffffef.toInt()
                }
                5 -> {
                    reward = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reward", "reward", reader)
                    intValue = intValue and 0xffffffdf.toInt()
                }
                6 -> {
                    showNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showNum", "show_num", reader)
                    intValue = intValue and 0xffffffbf.toInt()
                }
                7 -> {
                    interval = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("interval", "loop_time", reader)
                    intValue = intValue and 0xffffff7f.toInt()
                }
                8 -> {
                    totalNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("totalNum", "origin_show_num", reader)
                    intValue = intValue and 0xfffffeff.toInt()
                }
                9 -> {
                    versionId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("versionId", "version_id", reader)
                    intValue = intValue and 0xfffffdff.toInt()
                }
                10 -> {
                    // The bare "id" key is the numeric page id, separate from the string
                    // advertis_id read in branch 0.
                    pageId = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pageId", "id", reader)
                    intValue = intValue and 0xfffffbff.toInt()
                }
                11 -> {
                    showBookNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                    intValue = intValue and 0xfffff7ff.toInt()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dedicatedPremium", "reward_dedicated_premium", reader
                        )
                    intValue = intValue and 0xffffefff.toInt()
                }
                13 -> {
                    advertisType = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("advertisType", "advertis_type", reader)
                    intValue = intValue and 0xffffdfff.toInt()
                }
                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "nextAdIntervalTime", "next_ad_interval_time", reader
                        )
                    intValue = intValue and 0xffffbfff.toInt()
                }
                15 -> {
                    loopUnit = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loopUnit", "loop_company", reader)
                    intValue = intValue and 0xffff7fff.toInt()
                }
                16 -> {
                    loopNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("loopNum", "loop_chapter", reader)
                    // Bit 16 is the last field bit, which is why the complete mask is 0xfffe0000.
                    intValue = intValue and 0xfffeffff.toInt()
                }
            }
        }
        reader.endObject()

        // 检查缺失的字段
        if (intValue == 0xfffe0000.toInt()) {
            // Every key was seen and each branch rejected null, so every local holds a read value
            // and the model is built without reflection.
            return AdConfigModel(
                id as String,
                platform as String,
                page as String,
                pageTitle as String,
                desc as String,
                reward!!,
                showNum!!,
                interval!!,
                totalNum!!,
                versionId!!, pageId!!, showBookNum!!,
                dedicatedPremium!!,
                advertisType!!,
                nextAdIntervalTime!!,
                loopUnit as String,
                loopNum!!
            )
        } else {
            // The synthetic constructor takes the seventeen property types, then an Int mask, then
            // the DEFAULT_CONSTRUCTOR_MARKER type. These types must match the model's constructor
            // exactly, or getDeclaredConstructor throws NoSuchMethodException.
            val constructorRef = this.constructorRef ?: AdConfigModel::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).apply { this@AdConfigModelJsonAdapter.constructorRef = this }

            // The mask follows the seventeen values and null fills the marker slot. Each parameter
            // whose bit is still set receives its default instead of the placeholder passed here;
            // for example, with 0xffffffde only id and reward come from the JSON.
            return constructorRef.newInstance(
                id,
                platform,
                page,
                pageTitle,
                desc,
                reward,
                showNum,
                interval,
                totalNum,
                versionId,
                pageId,
                showBookNum,
                dedicatedPremium,
                advertisType,
                nextAdIntervalTime,
                loopUnit,
                loopNum,
                intValue,
                null
            )
        }
    }

    /**
     * Volatile, so a constructor cached by one thread is seen by the others. Two threads racing
     * may both perform the lookup, which only repeats the same work.
     */
    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null

    /**
     * Writes every property under its JSON key in option order, so the output always carries all
     * seventeen keys. A null model throws, so callers that need null output must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdConfigModel?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        } else {
            writer.beginObject()
            writer.name("advertis_id")
            stringAdapter.toJson(writer, value_.id)
            writer.name("platform")
            stringAdapter.toJson(writer, value_.platform)
            writer.name("advertis_page")
            stringAdapter.toJson(writer, value_.page)
            writer.name("advertis_page_title")
            stringAdapter.toJson(writer, value_.pageTitle)
            writer.name("advertis_desc")
            stringAdapter.toJson(writer, value_.desc)
            writer.name("reward")
            intAdapter.toJson(writer, value_.reward)
            writer.name("show_num")
            intAdapter.toJson(writer, value_.showNum)
            writer.name("loop_time")
            intAdapter.toJson(writer, value_.interval)
            writer.name("origin_show_num")
            intAdapter.toJson(writer, value_.totalNum)
            writer.name("version_id")
            intAdapter.toJson(writer, value_.versionId)
            writer.name("id")
            intAdapter.toJson(writer, value_.pageId)
            writer.name("show_book_num")
            intAdapter.toJson(writer, value_.showBookNum)
            writer.name("reward_dedicated_premium")
            intAdapter.toJson(writer, value_.dedicatedPremium)
            writer.name("advertis_type")
            intAdapter.toJson(writer, value_.advertisType)
            writer.name("next_ad_interval_time")
            intAdapter.toJson(writer, value_.nextAdIntervalTime)
            writer.name("loop_company")
            stringAdapter.toJson(writer, value_.loopUnit)
            writer.name("loop_chapter")
            intAdapter.toJson(writer, value_.loopNum)
            writer.endObject()
        }
    }

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AdConfigModel)".toString()
    }
}
