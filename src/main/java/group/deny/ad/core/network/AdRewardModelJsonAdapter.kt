/*
 * Converts between JSON and AdRewardModel with Moshi for eight keys. fromJson clears one mask bit
 * for each key present. If all eight keys arrived, it calls the constructor directly; otherwise it
 * calls the cached default-argument constructor by reflection, so missing keys take
 * AdRewardModel's declared defaults. toJson always writes all eight keys.
 */
package group.deny.ad.core.network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdRewardModelJsonAdapter(moshi: Moshi) : JsonAdapter<AdRewardModel>() {

    /**
     * A key's position here is the selectName result, the mask bit and the constructor parameter
     * index, so this order must stay aligned with AdRewardModel's parameter order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "code",
        "desc",
        "reward",
        "props_reward",
        "msg",
        "is_update_version",
        "advertis_page",
        "show_book_num"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "code"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "desc"
    )

    /**
     * Used only for is_update_version; its lookup name is isUpdate rather than the property name.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "isUpdate"
    )

    /**
     * Keys with explicit null values throw through Util.unexpectedNull; absent keys keep their
     * mask bit set.
     */
    override fun fromJson(reader: JsonReader): AdRewardModel {
        // This local starts at 0 while the model's default is -1. When the code key is absent, bit
        // 0 stays set, so the reflective call applies -1 and this 0 is never used.
        var code = 0
        var desc: String? = null
        var reward: Int? = 0
        var propsReward: Int? = 0
        var msg: String? = null
        var isUpdate = false
        var advertisPage: String? = null
        var showBookNum = 0
        // All bits start set and key i clears bit i, so a full object leaves 0xFFFFFF00, with bits
        // 0–7 cleared.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    code = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("code", "code", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    desc = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("desc", "desc", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    reward = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("reward", "reward", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    propsReward = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("props_reward", "props_reward", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    msg = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("msg", "msg", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    isUpdate = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("isUpdate", "is_update_version", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    advertisPage = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("page", "advertis_page", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    showBookNum = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("showBookNum", "show_book_num", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()
        // All eight keys were read as non-null values, so no defaults are needed and no reflection
        // happens.
        if (mask == 0xFFFFFF00.toInt()) {
            return AdRewardModel(
                code = code,
                desc = desc as String,
                reward = reward!!,
                propsReward = propsReward!!,
                msg = msg as String,
                isUpdateVersion = isUpdate,
                advertisPage = advertisPage as String,
                showBookNum = showBookNum
            )
        }
        // Looks up the synthetic constructor once: the eight property types, then an int mask,
        // then the marker type.
        var constructorRef = this.constructorRef
        if (constructorRef == null) {
            val constructador = AdRewardModel::class.java.getDeclaredConstructor(
                Integer.TYPE,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                String::class.java,
                java.lang.Boolean.TYPE,
                String::class.java,
                Integer.TYPE,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            this.constructorRef = constructador
            constructorRef = constructador
        }
        val constructor = constructorRef
        // Example: {"code":0,"reward":5} leaves the mask at 0xfffffffa, with bits 1 and 3–7 still
        // set. Every property except code and reward then takes its declared default.
        return constructor.newInstance(
            code,
            desc,
            reward,
            propsReward,
            msg,
            isUpdate,
            advertisPage,
            showBookNum,
            mask,
            null
        )
    }

    /**
     * Writes all eight keys, boxing primitives for the adapters. A null model throws, so nullable
     * output needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: AdRewardModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("code")
        intAdapter.toJson(writer, Integer.valueOf(value.code))
        writer.name("desc")
        stringAdapter.toJson(writer, value.desc)
        writer.name("reward")
        intAdapter.toJson(writer, Integer.valueOf(value.reward))
        writer.name("props_reward")
        intAdapter.toJson(writer, Integer.valueOf(value.propsReward))
        writer.name("msg")
        stringAdapter.toJson(writer, value.msg)
        writer.name("is_update_version")
        booleanAdapter.toJson(writer, java.lang.Boolean.valueOf(value.isUpdateVersion))
        writer.name("advertis_page")
        stringAdapter.toJson(writer, value.advertisPage)
        writer.name("show_book_num")
        intAdapter.toJson(writer, Integer.valueOf(value.showBookNum))
        writer.endObject()
    }

    /**
     * Volatile, so the cached constructor is seen across threads; a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AdRewardModel>? = null

    /**
     * Fixed label returned when the adapter is printed.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(AdRewardModel)".toString()
    }
}
