package app.book.model

/**
 * Equality compares all three lists element by element; any list may be empty.
 */
data class SearchFilter(
    val tags: List<FilterTag>,
    val status: List<FilterStatus>,
    val sort: List<FilterSort>
)
