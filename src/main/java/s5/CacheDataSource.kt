package s5

import android.content.Context
import base.BaseClient
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.tencent.mmkv.MMKV

/** The search's MMKV cache: lists kept as JSON beside their save time ("<key>:time"). */
class CacheDataSource(context: Context) : BaseClient(context) {
    val serializer: Moshi = Moshi.Builder().build()
    private val mmkv get() = MMKV.defaultMMKV()
    private val listAdapter = serializer.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java))

    fun currentSection(): Int = mmkv.decodeInt("section", -1)

    fun userId(): Int = mmkv.decodeInt("user_id", 0)

    fun readString(key: String): String = mmkv.decodeString(key, "") ?: ""

    /** The save time (0 when never saved) and the list. */
    fun readList(key: String): Pair<Long, List<String>> {
        val json = readString(key)
        if (json.isBlank()) return Pair(0L, emptyList())
        return Pair(mmkv.decodeLong("$key:time"), listAdapter.fromJson(json).orEmpty())
    }

    fun writeList(key: String, list: List<String>) {
        mmkv.encode(key, listAdapter.toJson(list))
        mmkv.encode("$key:time", System.currentTimeMillis())
    }
}
