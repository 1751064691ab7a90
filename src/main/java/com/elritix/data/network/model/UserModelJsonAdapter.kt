/*
 * Converts JSON objects with snake_case user keys into UserModel and back, using Moshi's streaming
 * reader and writer. fromJson walks the object once. It matches each key against the options table
 * by index, decodes the value with one of four shared primitive adapters, and clears that key's
 * bit in an int mask. When the object closes and every one of the 18 bits is cleared, UserModel is
 * built directly. Otherwise the mask goes to a constructor looked up by reflection, which fills
 * the absent properties with their declared defaults; that constructor is cached in a volatile
 * field reused across calls. toJson writes all 18 keys in the same order the options table lists
 * them.
 */
package com.elritix.data.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * The Moshi instance is used only while the adapter is built, to obtain the Int, String, Long and
 * Boolean adapters; it is not kept in a field afterwards.
 */
class UserModelJsonAdapter(moshi: Moshi) : JsonAdapter<UserModel>() {
    /**
     * Stays null until the first object that lacks a key. It is volatile so a constructor stored
     * by one thread is seen by others; two racing threads at worst both look it up and store the
     * same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<UserModel>? = null

    /**
     * A key's position in this list is the index selectName returns, so "user_id" maps to branch 0
     * and "user_identity" to branch 17. Reordering or inserting a key without renumbering the
     * branches and mask bits would put values into the wrong properties.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "user_id",
        "user_nick",
        "user_avatar",
        "user_mobile",
        "user_email",
        "user_email_verify",
        "user_reg_time",
        "user_vip_level",
        "user_vip_time",
        "user_vip_expiry",
        "user_coin",
        "user_premium",
        "dedicated_premium",
        "sign_in",
        "vip_state",
        "follow_author_number",
        "first_login",
        "user_identity"
    )
    /**
     * Each value type has one adapter, shared by every property of that type; intAdapter decodes
     * id, emailVerify, vipLevel, coin and the others, so the label passed here names only one of
     * them.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter<String>(String::class.java, emptySet(), "nick")
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter<Long>(Long::class.java, emptySet(), "regTime")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter<Boolean>(Boolean::class.java, emptySet(), "checkIn")

    override fun fromJson(reader: JsonReader): UserModel {
        // These starting values only matter when a key is absent. In that case its mask bit stays
        // set and the defaults constructor replaces the value, which is also why the String
        // properties can start as null.
        var id: Int? = 0
        var nick: String? = null
        var avatar: String? = null
        var mobile: String? = null
        var email: String? = null
        var emailVerify: Int? = 0
        var regTime: Long? = 0L
        var vipLevel: Int? = 0
        var vipTime: Long? = 0L
        var vipExpiry: Long? = 0L
        var coin: Int? = 0
        var premium: Int? = 0
        var dedicatedPremium: Int? = 0
        var checkIn: Boolean? = false
        var vipState: Boolean? = false
        var followAuthorNumber: Int? = 0
        var firstLogin: Boolean? = false
        var userIdentity: Int? = 0
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        // Bit n of mask0 stands for options entry n, so bits 0 through 17 are used and the 14 bits
        // above them stay set throughout.
        reader.beginObject()
        while (reader.hasNext()) {
            // For a key not in options this returns -1 without consuming the name, which is why
            // the -1 branch must skip the name before skipping the value.
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null is not treated as absent: it throws a
                    // JsonDataException naming both the Kotlin property and the JSON key. A
                    // repeated key simply overwrites the earlier value, and its bit is already
                    // cleared.
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "id", "user_id", reader
                    )
                    // 0x1.inv() is all ones except bit 0, so the and clears only this key's bit.
                    // Each later branch does the same with the next power of two, up to 0x20000
                    // for bit 17.
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    nick = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "nick", "user_nick", reader
                    )
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "avatar", "user_avatar", reader
                    )
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    mobile = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "mobile", "user_mobile", reader
                    )
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    email = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "email", "user_email", reader
                    )
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    emailVerify = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "emailVerify", "user_email_verify", reader
                    )
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    regTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "regTime", "user_reg_time", reader
                    )
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    vipLevel = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipLevel", "user_vip_level", reader
                    )
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    vipTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipTime", "user_vip_time", reader
                    )
                    mask0 = mask0 and 0x100.inv()
                }
                9 -> {
                    vipExpiry = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipExpiry", "user_vip_expiry", reader
                    )
                    mask0 = mask0 and 0x200.inv()
                }
                10 -> {
                    coin = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "coin", "user_coin", reader
                    )
                    mask0 = mask0 and 0x400.inv()
                }
                11 -> {
                    premium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "premium", "user_premium", reader
                    )
                    mask0 = mask0 and 0x800.inv()
                }
                12 -> {
                    dedicatedPremium = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "dedicatedPremium", "dedicated_premium", reader
                    )
                    mask0 = mask0 and 0x1000.inv()
                }
                13 -> {
                    checkIn = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "checkIn", "sign_in", reader
                    )
                    mask0 = mask0 and 0x2000.inv()
                }
                14 -> {
                    vipState = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "vipState", "vip_state", reader
                    )
                    mask0 = mask0 and 0x4000.inv()
                }
                15 -> {
                    followAuthorNumber = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "followAuthorNumber", "follow_author_number", reader
                    )
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> {
                    firstLogin = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "firstLogin", "first_login", reader
                    )
                    mask0 = mask0 and 0x10000.inv()
                }
                17 -> {
                    userIdentity = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userIdentity", "user_identity", reader
                    )
                    mask0 = mask0 and 0x20000.inv()
                }
                -1 -> {
                    // Unknown keys are discarded together with their values, including nested
                    // objects or arrays, so decoding continues with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffc0000 has the low 18 bits clear and the rest set, so equality holds only when every
        // key was read at least once. For example, JSON lacking only user_coin leaves bit 10 set,
        // mask0 becomes 0xfffc0400, and decoding takes the reflective path.
        if (mask0 == 0xfffc0000.toInt()) {
            // All properties were present in the JSON.
            return UserModel(
                id = id as Int,
                nick = nick as String,
                avatar = avatar as String,
                mobile = mobile as String,
                email = email as String,
                emailVerify = emailVerify as Int,
                regTime = regTime as Long,
                vipLevel = vipLevel as Int,
                vipTime = vipTime as Long,
                vipExpiry = vipExpiry as Long,
                coin = coin as Int,
                premium = premium as Int,
                dedicatedPremium = dedicatedPremium as Int,
                checkIn = checkIn as Boolean,
                vipState = vipState as Boolean,
                followAuthorNumber = followAuthorNumber as Int,
                firstLogin = firstLogin as Boolean,
                userIdentity = userIdentity as Int
            )
        } else {
            // Missing properties take their defaults through the synthetic defaults constructor.
            val localConstructor: Constructor<UserModel> = this.constructorRef
                ?: UserModel::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // Arguments follow the lookup's parameter order: the 18 values, then mask0, whose set
            // bits tell the constructor which parameters to replace with defaults, then null for
            // the marker parameter.
            return localConstructor.newInstance(
                id,
                nick,
                avatar,
                mobile,
                email,
                emailVerify,
                regTime,
                vipLevel,
                vipTime,
                vipExpiry,
                coin,
                premium,
                dedicatedPremium,
                checkIn,
                vipState,
                followAuthorNumber,
                firstLogin,
                userIdentity,
                mask0,
                null
            )
        }
    }

    /**
     * Every property is written unconditionally, so the output always holds all 18 keys in options
     * order, and reading that output back takes the direct constructor path.
     */
    override fun toJson(writer: JsonWriter, value: UserModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("user_id")
        intAdapter.toJson(writer, value.id)
        writer.name("user_nick")
        stringAdapter.toJson(writer, value.nick)
        writer.name("user_avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("user_mobile")
        stringAdapter.toJson(writer, value.mobile)
        writer.name("user_email")
        stringAdapter.toJson(writer, value.email)
        writer.name("user_email_verify")
        intAdapter.toJson(writer, value.emailVerify)
        writer.name("user_reg_time")
        longAdapter.toJson(writer, value.regTime)
        writer.name("user_vip_level")
        intAdapter.toJson(writer, value.vipLevel)
        writer.name("user_vip_time")
        longAdapter.toJson(writer, value.vipTime)
        writer.name("user_vip_expiry")
        longAdapter.toJson(writer, value.vipExpiry)
        writer.name("user_coin")
        intAdapter.toJson(writer, value.coin)
        writer.name("user_premium")
        intAdapter.toJson(writer, value.premium)
        writer.name("dedicated_premium")
        intAdapter.toJson(writer, value.dedicatedPremium)
        writer.name("sign_in")
        booleanAdapter.toJson(writer, value.checkIn)
        writer.name("vip_state")
        booleanAdapter.toJson(writer, value.vipState)
        writer.name("follow_author_number")
        intAdapter.toJson(writer, value.followAuthorNumber)
        writer.name("first_login")
        booleanAdapter.toJson(writer, value.firstLogin)
        writer.name("user_identity")
        intAdapter.toJson(writer, value.userIdentity)
        writer.endObject()
    }

    /**
     * The capacity of 31 equals the length of "GeneratedJsonAdapter(UserModel)", so the builder
     * never has to grow.
     */
    override fun toString(): String = buildString(31) {
        append("GeneratedJsonAdapter(").append("UserModel").append(')')
    }
}
