/*
 * Converts AdConfigModel to and from a JSON object with seventeen known keys, mapping snake_case
 * wire names onto the model's property names. fromJson walks the object once, stores each
 * recognized value in a local and clears one mask bit per key, skipping unknown keys. When every
 * key was seen it calls the primary constructor. Otherwise it passes the locals and the mask to
 * the Kotlin defaults constructor, looked up by reflection and cached in constructorRef, so the
 * model's declared defaults fill the gaps. toJson writes all seventeen keys in the same order as
 * options.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdConfigModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdConfigModel>() {

    /**
     * The position in this list is the index selectName returns and the bit cleared for that key:
     * advertis_id is 0 (bit 0x1) and loop_chapter is 16 (bit 0x10000). "advertis_id" feeds id,
     * while "id" at index 10 feeds pageId.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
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
     * stringAdapter is shared by all six string properties, and intAdapter by all eleven int
     * properties. Both are fetched from Moshi once per adapter instance.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "reward")

    @Volatile
    private var constructorRef: Constructor<AdConfigModel>? = null
    /**
     * The reader must be positioned at a JSON object. A key whose value is JSON null throws the
     * exception from Util.missingProperty rather than taking the default. A repeated key
     * overwrites the earlier value and leaves its bit cleared.
     */
    override fun fromJson(reader: JsonReader): AdConfigModel {
        // String locals stay null when their key is absent. That null reaches the defaults
        // constructor only together with a set mask bit, which makes it use the declared default,
        // for example "" for id.
        var id: String? = null
        var platform: String? = null
        var page: String? = null
        var pageTitle: String? = null
        var desc: String? = null
        // Int locals start at 0, a value the defaults constructor's primitive parameters can
        // accept. For an absent key the set bit still selects the declared default, which is 0 for
        // each of these.
        var reward = 0
        var showNum = 0
        var interval = 0
        var totalNum = 0
        var versionId = 0
        var pageId = 0
        var showBookNum = 0
        var dedicatedPremium = 0
        var advertisType = 0
        var nextAdIntervalTime = 0

        var loopUnit: String? = null
        var loopNum = 0


        reader.beginObject()
        // Starts as -1, with all bits set. Each recognized key clears its own bit, so after the
        // loop the set bits among 0 through 16 name the absent keys.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unrecognized name unread, so both the name and its
                    // value are skipped to keep the reader aligned.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "id",
                            "advertis_id",
                            reader
                        )
                    mask = mask and 1.shl(0).inv()
                }

                1 -> {
                    platform =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "platform",
                            "platform",
                            reader
                        )
                    mask = mask and 1.shl(1).inv()
                }

                2 -> {
                    page =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "page",
                            "advertis_page",
                            reader
                        )
                    mask = mask and 1.shl(2).inv()
                }

                3 -> {
                    pageTitle =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "pageTitle",
                            "advertis_page_title",
                            reader
                        )
                    mask = mask and 1.shl(3).inv()
                }

                4 -> {
                    desc =
                        stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                            "desc",
                            "advertis_desc",
                            reader
                        )
                    mask = mask and 1.shl(4).inv()
                }

                5 -> {
                    reward = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "reward",
                        "reward",
                        reader
                    )
                    mask = mask and 1.shl(5).inv()
                }

                6 -> {
                    showNum = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "showNum",
                        "show_num",
                        reader
                    )
                    mask = mask and 1.shl(6).inv()
                }

                7 -> {
                    interval = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "interval",
                        "loop_time",
                        reader
                    )
                    mask = mask and 1.shl(7).inv()
                }

                8 -> {
                    totalNum = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "totalNum",
                        "origin_show_num",
                        reader
                    )
                    mask = mask and 1.shl(8).inv()
                }

                9 -> {
                    versionId = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "versionId",
                        "version_id",
                        reader
                    )
                    mask = mask and 1.shl(9).inv()
                }

                10 -> {
                    pageId = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "pageId",
                        "id",
                        reader
                    )
                    mask = mask and 1.shl(10).inv()
                }

                11 -> {
                    showBookNum = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "showBookNum",
                        "show_book_num",
                        reader
                    )
                    mask = mask and 1.shl(11).inv()
                }

                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "dedicatedPremium",
                        "reward_dedicated_premium",
                        reader
                    )
                    mask = mask and 1.shl(12).inv()
                }

                13 -> {
                    advertisType = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "advertisType",
                        "advertis_type",
                        reader
                    )
                    mask = mask and 1.shl(13).inv()
                }

                14 -> {
                    nextAdIntervalTime = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "nextAdIntervalTime",
                        "next_ad_interval_time",
                        reader
                    )
                    mask = mask and 1.shl(14).inv()
                }

                // loopUnit is read as a string, and its declared default is "4" rather than an
                // empty string.
                15 -> {
                    loopUnit = stringAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "loopUnit",
                        "loop_company",
                        reader
                    )
                    mask = mask and 1.shl(15).inv()
                }

                16 -> {
                    loopNum = intAdapter.fromJson(reader) ?: throw Util.missingProperty(
                        "loopNum",
                        "loop_chapter",
                        reader
                    )
                    mask = mask and 1.shl(16).inv()
                }
            }
        }
        reader.endObject()
        // 0xfffe0000 is -1 with bits 0 through 16 cleared, which is reached only when all
        // seventeen keys were read. Example: JSON missing only loop_company leaves bit 15 set,
        // giving 0xfffe8000, so the else branch runs and loopUnit becomes "4".
        return if (mask == 0xfffe0000.toInt()) {
            // Each string cast succeeds because a cleared bit guarantees that local was assigned a
            // non-null value.
            AdConfigModel(
                id = id as String,
                platform = platform as String,
                page = page as String,
                pageTitle = pageTitle as String,
                desc = desc as String,
                reward = reward,
                showNum = showNum,
                interval = interval,
                totalNum = totalNum,
                versionId = versionId,
                pageId = pageId,
                showBookNum = showBookNum,
                dedicatedPremium = dedicatedPremium,
                advertisType = advertisType,
                nextAdIntervalTime = nextAdIntervalTime,
                loopUnit = loopUnit as String,
                loopNum = loopNum,
            )
        } else {
            // The parameter list is the seventeen property types in declaration order, then one
            // Int for the mask, then the marker type. It must match the class exactly, or
            // getDeclaredConstructor throws NoSuchMethodException. Threads racing before
            // constructorRef is set may each do the lookup, and any of the results works.
            val localConstructor: Constructor<AdConfigModel> =
                constructorRef ?: AdConfigModel::class.java.getDeclaredConstructor(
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
                ).also { constructorRef = it }
            // Arguments mirror that list: the locals in property order, then the mask, then null
            // for the marker parameter. For an empty object the mask stays 0xffffffff, so every
            // property takes its default.
            localConstructor.newInstance(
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
                mask,
                null
            )
        }
    }

    /**
     * A null value throws, so nullable use needs nullSafe(). Every key is written each time,
     * defaults included, so reading this output back with fromJson takes the primary-constructor
     * path.
     */
    override fun toJson(writer: JsonWriter, value: AdConfigModel?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("advertis_id")
        stringAdapter.toJson(writer, value.id)
        writer.name("platform")
        stringAdapter.toJson(writer, value.platform)
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.page)
        writer.name("advertis_page_title")
        stringAdapter.toJson(writer, value.pageTitle)
        writer.name("advertis_desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, value.reward)
        writer.name("show_num")
        intAdapter.toJson(writer, value.showNum)
        writer.name("loop_time")
        intAdapter.toJson(writer, value.interval)
        writer.name("origin_show_num")
        intAdapter.toJson(writer, value.totalNum)
        writer.name("version_id")
        intAdapter.toJson(writer, value.versionId)
        // The wire key "id" carries pageId; advertis_id above carries id.
        writer.name("id")
        intAdapter.toJson(writer, value.pageId)
        writer.name("show_book_num")
        intAdapter.toJson(writer, value.showBookNum)
        writer.name("reward_dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("advertis_type")
        intAdapter.toJson(writer, value.advertisType)
        writer.name("next_ad_interval_time")
        intAdapter.toJson(writer, value.nextAdIntervalTime)
        writer.name("loop_company")
        stringAdapter.toJson(writer, value.loopUnit)
        writer.name("loop_chapter")
        intAdapter.toJson(writer, value.loopNum)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AdConfigModel)"
}
