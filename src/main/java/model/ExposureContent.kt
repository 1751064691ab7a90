package model

/** The books a list showed, kept under the list's id so the detail page can page through them. */
data class ExposureContent(val target_id: String, val content_items: List<ExposureContentItem>)
