package model

/** One book of an [ExposureContent]: its cover and id. */
data class ExposureContentItem(val image: String, val material_id: Int) {
    val cover: String get() = image
}
