/*
 * Converts CommentListModel to and from JSON whose jx_list and zx_list keys hold arrays of
 * CommentModel. Both are decoded into recommendComment and itemList through one shared list
 * adapter. Each list is nullable, so null values are accepted rather than rejected. fromJson
 * tracks seen keys in mask0 and calls the plain constructor when both were present, otherwise the
 * cached defaults constructor. toJson writes both keys every time.
 */
package com.elritix.data.comment.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

/**
 * A JSON adapter for [CommentListModel] with Moshi.
 */
class CommentListModelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentListModel>() {
    @Volatile
    private var constructorRef: Constructor<CommentListModel>? = null

    /**
     * jx_list is index 0 and fills recommendComment; zx_list is index 1 and fills itemList.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("jx_list", "zx_list")

    private val nullableListOfCommentModelAdapter: JsonAdapter<List<CommentModel>?> = moshi.adapter(Types.newParameterizedType(List::class.java, CommentModel::class.java), emptySet(), "recommendComment")

    override fun fromJson(reader: JsonReader): CommentListModel {
        reader.beginObject()
        var recommendComment: List<CommentModel>? = null
        var itemList: List<CommentModel>? = null
        // Each cleared bit marks a parameter that was read from the JSON
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    // An explicit null still clears the bit, so it overrides any default with
                    // null; only an absent key gets the default.
                    recommendComment = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    itemList = nullableListOfCommentModelAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                else -> {}
            }
        }
        reader.endObject()
        // 0xfffffffc has both low bits cleared, so both keys were seen. An object with only
        // zx_list leaves 0xfffffffd, whose set bit 0 makes recommendComment take its default.
        if (mask0 == 0xfffffffc.toInt()) {
            return CommentListModel(
                recommendComment = recommendComment,
                itemList = itemList
            )
        } else {
            // Some parameters are missing, so the defaults constructor fills them in
            val localConstructor: Constructor<CommentListModel> = this.constructorRef
                ?: CommentListModel::class.java.getDeclaredConstructor(
                    List::class.java,
                    List::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // recommendComment and itemList are null placeholders when unread; the set bits of
            // mask0 make the constructor replace them.
            return localConstructor.newInstance(
                recommendComment,
                itemList,
                mask0,
                /* DefaultConstructorMarker */ null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: CommentListModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("jx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value.recommendComment)
        writer.name("zx_list")
        nullableListOfCommentModelAdapter.toJson(writer, value.itemList)
        writer.endObject()
    }

    /**
     * 38 is 21 characters for the prefix, 16 for the class name and one for ')'.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("CommentListModel").append(')')
    }
}
