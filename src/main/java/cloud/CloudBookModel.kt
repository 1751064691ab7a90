package cloud

import com.squareup.moshi.Json

/** One shelf entry as the bookshelf sync sends it (the fields of bookshelf.save). */
data class CloudBookModel(
    @Json(name = "tid") val tid: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "parent_tid") val parentTid: String = ""
)
