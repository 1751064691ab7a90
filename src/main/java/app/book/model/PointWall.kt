/*
 * Holds a description, an image URL, an ad id, an integer type and a title as one immutable value.
 */
package app.book.model

data class PointWall (
  val desc: String,
  val imgUrl: String,
  val pointsAdsId: String,
  val pointsType: Int,

  val title: String,
)
