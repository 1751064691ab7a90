package app.book

data class BookmarkEntity(
    val bookId: Int = 0,

    val chapterId: Int = 0,
    val chapterPosition: Int = 0,
    val indexPosition: Int = 0,
    val chapterTitle: String = "",
    val markDesc: String = "",
    val createTime: Long = 0,
    val userId: Int = 0

) {
    /**
     * Declared outside the constructor, so equals, hashCode, copy and toString ignore bookmarkId.
     */
    var bookmarkId = 0
}
