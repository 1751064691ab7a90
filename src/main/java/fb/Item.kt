package fb

/**
 * A row of comment_like: whether the comment [id] is liked.
 */
data class Item(val id: Int, val like: Boolean)
