package shelf

import cloud.CloudBookModel
import com.squareup.moshi.Json

/** The body of bookshelf.sync: the user's shelf, whether it is a migration, and the section. */
data class RequestBookShelfListModel(
    @Json(name = "list") val list: List<CloudBookModel> = emptyList(),
    @Json(name = "is_migration") val migration: Boolean = false,
    @Json(name = "section") val section: String = ""
)
