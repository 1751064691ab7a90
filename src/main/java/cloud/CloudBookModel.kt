package cloud

import com.elritix.common.network.model.ImageModel
import com.squareup.moshi.Json

/** One shelf entry as the bookshelf sync sends it (the fields of bookshelf.save; the pull adds the book's own). */
data class CloudBookModel(
    @Json(name = "tid") val tid: String = "",
    @Json(name = "status") val status: Int = 0,
    @Json(name = "top") val top: Int = 0,
    @Json(name = "order") val order: Float = 0f,
    @Json(name = "order_file") val orderFile: Float = 0f,
    @Json(name = "parent_tid") val parentTid: String = "",
    @Json(name = "section_id") val sectionId: Int = 0,
    @Json(name = "book_name") val bookName: String = "",
    @Json(name = "book_cover") val cover: ImageModel? = null,
    @Json(name = "book_update") val bookUpdate: Long = 0L,
    @Json(name = "chapter_count") val chapterCount: Int = 0,
    @Json(name = "last_chapter_id") val lastChapterId: Int = 0,
    @Json(name = "last_chapter_title") val lastChapterTitle: String = "",
    @Json(name = "is_give") val isGive: Int = 0,
    @Json(name = "badge_text") val badgeText: String = "",
    @Json(name = "badge_color") val badgeColor: String = ""
)
