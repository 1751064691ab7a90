/*
 * Groups a named list of RecommendBook entries with an integer type, a Long limitTime and an id.
 */
package app.book.model

data class Recommend2 (
  val name: String,
  val data: List<RecommendBook> ,
  val type: Int,
  val limitTime: Long,
  val id: Int
)
