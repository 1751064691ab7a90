/*
 * Groups the tag, status, sort and VIP option lists into one filter set.
 */
package app.bookstore.model

data class SearchFilter(
    val tags: List<TagItem>,
    val status: List<StatusItem>,
    val sort: List<SortItem>,
    val isVipBook: List<IsVipBook>
)
