package comment

/**
 * A book, chapter or paragraph comment as the lists show it. Likes change in place; isVoting
 * marks a row whose like is on its way to the server.
 */
data class Comment(
    val id: Int = 0,
    val bookId: Int = 0,
    val chapterId: Int = 0,
    val userId: Int = 0,
    val nickname: String = "",
    val avatarUrl: String = "",
    val content: String = "",
    var likeCount: Int = 0,
    var likeStatus: Int = 0,
    val replyCount: Int = 0,
    val timestamp: Long = 0L,
    val topFlag: Int = 0,
    val isAuthor: Boolean = false,
    val userLevel: Int = 0,
    val userLevelType: Int = 0
) {
    var isVoting = false

    fun isLiked() = likeStatus == 1
}
