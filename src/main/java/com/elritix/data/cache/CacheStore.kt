/*
 * Wraps MMKV as the app's key-value cache. Scalar values go to the default instance, while
 * catalogs, chapter details and paragraph data go to stores kept for each book. Models become JSON
 * through adapters built from client.serializer. Reads return null or an empty list when nothing
 * is saved. Several keys embed ids, the language or a VIP type, so writers and readers must format
 * a key the same way.
 */
package com.elritix.data.cache

import com.tencent.mmkv.MMKV
import com.elritix.data.network.model.ActOperationListModel
import com.elritix.data.network.model.ActOperationListModelJsonAdapter
import com.elritix.data.network.model.ChapterDetailModel
import com.elritix.data.network.model.ChapterDetailModelJsonAdapter
import com.elritix.data.network.model.SimpleBookCatalogModelJsonAdapter
import com.elritix.data.network.model.SimpleChapterModel
import com.elritix.data.network.model.UserVipOwnerModel
import com.elritix.data.network.model.UserVipOwnerModelJsonAdapter
import util.fromJsonList
import util.toJsonList
import org.json.JSONObject

class CacheStore(
    val client: CacheClient
) {

    val logTag = "catch_logs"
    fun putLong(
        value: Long,
        key: String,
    ) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putString(
        key: String,
        value: String,
    ) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun putBoolean(
        key: String,
        value: Boolean,
    ) {
        MMKV.defaultMMKV().encode(key, value)
    }

    fun getString(
        key: String,
        default: String,
    ): String {
        // The elvis fallback covers a null from decodeString, so callers always get a non-null
        // String.
        return MMKV.defaultMMKV().decodeString(key, default)
            ?: default
    }

    fun getBoolean(
        key: String,
        default: Boolean,
    ): Boolean {
        return MMKV.defaultMMKV().decodeBool(key, default)
    }


    /**
     * There is no caller-supplied default here: MMKV returns 0 for a missing key, which
     * UserMotionMenuCallable treats as nothing saved.
     */
    fun getLong(key: String, ): Long {

        return MMKV.defaultMMKV().decodeLong(key,)
    }

    fun getChapterList(bookId: Int): List<SimpleChapterModel>? {
        val catalogStore = CacheClient.getCatalogStore(bookId)
        // The catalog sits under the book id as key inside that book's own store, so a missing
        // entry returns null before any parsing.
        val result = catalogStore.decodeString(bookId.toString())
            ?: return null

        val adapter = SimpleBookCatalogModelJsonAdapter(client.serializer)
        return adapter.fromJson(result)?.data
    }

    fun saveChapterDetail(bookId: Int, chapter: ChapterDetailModel) {
        val adapter = ChapterDetailModelJsonAdapter(client.serializer)
        val chapterStore = CacheClient.getChapterStore(bookId)
        val result = adapter.toJson(chapter)
        // Keyed by the chapter's own id, which is the key getChapterDetail reads back.
        chapterStore.encode(chapter.chapterId.toString(), result)
    }

    fun getChapterDetail(bookId: Int, chapterId: Int): ChapterDetailModel? {
        val chapterStore = CacheClient.getChapterStore(bookId)
        val result = chapterStore.decodeString(chapterId.toString())
            ?: return null

        val adapter = ChapterDetailModelJsonAdapter(client.serializer)
        return adapter.fromJson(result)
    }

    fun saveChapterParagraphs(
        bookId: Int,
        chapterId: Int,
        data: Map<String, Int>,
        timestamp: Long,
        vipType:Int
    ) {
        // Paragraph maps have their own store per book, keyed by chapter id, and are saved as JSON
        // object text.
        val chapterParagraphsStore = MMKV
            .mmkvWithID("book:$bookId:chapter:paragraph")

        chapterParagraphsStore.encode(
            chapterId.toString(),
            JSONObject(data).toString()
        )
        // The time key holds both chapter id and vipType, so each VIP type keeps its own
        // timestamp; for example, book 5, chapter 9, type 1 gives
        // "book:5:chapter:9:comments_time:1".
        putLong(timestamp,
            "book:$bookId:chapter:$chapterId:comments_time:$vipType"
        )
    }

    fun getSection(): Int {
        // Returns -1 when no section was saved.
        return getInt(-1,"section")
    }

    fun getInt(default: Int, key: String): Int {
        return MMKV.defaultMMKV().decodeInt(key, default)
    }

    fun isMigrationDataSaved(userId: Int): Boolean {
        // Defaults to true, so a user counts as saved until clearMigrationFlag writes false.
        return getBoolean("save_user_migrationData:$userId", true)
    }

    fun clearMigrationFlag(userId: Int) {
        putBoolean("save_user_migrationData:$userId", false)
    }

    /**
     * The key is the caller's string as given. A blank or missing entry yields null without
     * parsing.
     */
    fun getUserVipOwner(uidSection: String): UserVipOwnerModel? {
        return getString(
            uidSection,
            ""
        ).let {
            if (it.isBlank()) {
                null
            } else {
                UserVipOwnerModelJsonAdapter(client.serializer).fromJson(it)
            }
        }
    }

    fun saveShieldedChapters(bookId: Int, chapters: List<Int>) {
        val mmkv = MMKV.defaultMMKV()
        val chaptersStr = toJsonList(client.serializer, Int::class.javaObjectType, chapters.map {
            it
        })

        mmkv.encode("shield_chapters:$bookId",
            chaptersStr
        )
    }

    fun getShieldedChapterIds(bookId: Int): List<Int> {
        return getString("shield_chapters:$bookId", "").let {
            if (it.isBlank()) {
                listOf()
            } else {
                val list = fromJsonList(
                    client.serializer,
                    Int::class.javaObjectType,
                    it
                )
                // A null from fromJsonList becomes an empty list, just like a blank entry.
                list?.map { id -> id as Int } ?: listOf()
            }
        }
    }

    fun getLanguage(): String {
        return getString("system:lang", "")
    }

    fun saveActOperations(savedAt: Long, id: Int, position: Int, operation: ActOperationListModel) {
        // Keys are prefixed with the current language, so each language keeps its own copy; for
        // example, id 3 at position 2 under "en" writes "en:3-2:act_operation".
        val lang = getLanguage()
        val operationStr = ActOperationListModelJsonAdapter(client.serializer).toJson(operation)
        putLong(savedAt, "$lang:$id-$position:act_operation_time")
        putString("$lang:$id-$position:act_operation", operationStr)
    }
}
