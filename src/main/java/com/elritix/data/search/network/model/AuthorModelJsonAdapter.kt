/*
 * Converts AuthorModel to and from JSON with Moshi. fromJson accepts keys in any order, skips
 * unknown keys, rejects explicit nulls, and records in a bit mask which of the five fields
 * appeared. When every field is present it calls the constructor directly. Otherwise it
 * reflectively calls the Kotlin defaults constructor, so absent fields take their declared
 * defaults. toJson writes all five fields in a fixed order and refuses a null model.
 */
package com.elritix.data.search.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonUtils
import java.lang.reflect.Constructor

class AuthorModelJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorModel>() {
    /**
     * The position of each name here is the index selectName returns, so this order must match the
     * branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("author_avatar", "author_name", "user_id",
        "fans_number", "author_home_link")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "authorAvatar")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "userId")

    /**
     * The defaults constructor is looked up on first need and then cached. Volatile makes one
     * thread's lookup visible to others, and a race only repeats the lookup.
     */
    @Volatile
    private var constructorRef: Constructor<AuthorModel>? = null

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("AuthorModel").append(')')
    }

    override fun fromJson(reader: JsonReader): AuthorModel {
        var authorAvatar: String? = null
        var authorName: String? = null
        // These starting zeros never reach the result directly: the mask decides whether the read
        // value or the declared default is used.
        var userId: Int? = 0
        reader.beginObject()
        var fansNumber: Int? = userId
        var authorHomeLink: String? = null
        // All bits start set. Each field clears its own bit once read: author_avatar clears 1,
        // author_name 2, user_id 4, fans_number 8 and author_home_link 0x10.
        var mask: Int = -1

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    authorAvatar =
                            stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("authorAvatar", "author_avatar",
                        reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    authorName =
                            stringAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("authorName", "author_name", reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    userId = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("userId", "user_id", reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    fansNumber = intAdapter.fromJson(reader) ?: throw JsonUtils.unexpectedNull("fansNumber",
                        "fans_number", reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    authorHomeLink = stringAdapter.fromJson(reader)
                            ?: throw JsonUtils.unexpectedNull("authorHomeLink", "author_home_link", reader)
                    mask = mask and 0x10.inv()
                }
                -1 -> {
                    // An unknown key gets both its name and its value skipped so the loop moves on
                    // to the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 is the starting mask with its low five bits cleared, which means all five
        // fields were read. For example, JSON with only author_name leaves the mask at 0xfffffffd,
        // so the reflective path runs.
        return if (mask == 0xffffffe0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            AuthorModel(
                authorAvatar = authorAvatar as String,
                authorName = authorName as String,
                userId = userId!!,
                fansNumber = fansNumber!!,
                authorHomeLink = authorHomeLink as String
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor: Constructor<AuthorModel> = this.constructorRef ?:
                    AuthorModel::class.java.getDeclaredConstructor(String::class.java,
                        String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        String::class.java, Int::class.javaPrimitiveType, JsonUtils.DEFAULT_CONSTRUCTOR_MARKER)
                            .also { this.constructorRef = it }
            // Set bits in the mask tell the synthetic constructor which arguments to replace with
            // defaults, and the trailing null fills the marker parameter. With only author_name
            // read, bits 1, 4, 8 and 0x10 stay set, so only authorName keeps the parsed value.
            localConstructor.newInstance(
                authorAvatar,
                authorName,
                userId,
                fansNumber,
                authorHomeLink,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: AuthorModel?) {
        // The adapter writes only non-null models; a caller needing null must wrap it with
        // nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("author_avatar")
        stringAdapter.toJson(writer, value.authorAvatar)
        writer.name("author_name")
        stringAdapter.toJson(writer, value.authorName)
        writer.name("user_id")
        intAdapter.toJson(writer, value.userId)
        writer.name("fans_number")
        intAdapter.toJson(writer, value.fansNumber)
        writer.name("author_home_link")
        stringAdapter.toJson(writer, value.authorHomeLink)
        writer.endObject()
    }
}
