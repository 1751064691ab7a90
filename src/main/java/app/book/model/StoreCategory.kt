/*
 * Holds a category's name, cover string and integer type; its id is a String here, not an Int.
 */
package app.book.model

data class StoreCategory (
  val name: String,
  val id: String,
  val cover: String,
  val type: Int
)
