package app.book.model

/**
 * Only cover, rankGroupId, rankType and dataId may be null. Equality spans every field, so two
 * copies of one book differ once any field changes, such as updateTime.
 */
data class Book (
  val id: Int,
  val sectionId: Int,
  val userId: Int,
  val name: String,
  val authorName: String,
  val label: String,
  val intro: String,
  val shortIntro: String,
  val tags: String,
  val updateTime: Long,
  val chapterCount: Int,
  val lastChapterId: Int,
  val lastChapterTitle: String,
  val wordCount: Int,
  val status: Int,
  val className: String,
  val subclassName: String,
  val wholeSubscribe: Boolean, //是否是整本购买书籍
  val voteNumber: Int,
  val readNumber: Int,

  val badgeText: String,
  val evaluation: String,
  val cover: Image?,

  val latestChapterUpdate: Long,  //最近更新的章节时间
  val bookUpdateState: Boolean,  //书的更新状态

  val score: Float,
  val bookTag: String,
  val createTime: Long,
  val copyright: String,
  val isOriginal: Int,  // 是否是原创
  val ageClass: String,
  val authorHomeLink: String,
  val totalPv: String,
  val vipBookLabel: Int,
  val bookVip: Int,
  val isVipPreempt: Int,

  val rankGroupId: Int?,
  val rankType: String?,
  val dataId: String?,
  val expiredTime: Long = 0L, // 限免结束时间（秒）
  /** The last chapter id of the catalog kept on this device (0: none kept). */
  val cachedLastChapterId: Int = 0
) {
  /** The author's user id: a book's userId is its author's. */
  val authorId: Int get() = userId
}
