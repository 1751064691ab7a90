/*
 * Keeps isSelect as an Int rather than a Boolean, alongside the section id and the tag's title,
 * type and value.
 */
package app.book.model

data class Item (
  val isSelect: Int,
  val sectionId: Int,
  val tagTitle: String,
  val tagType: Int,
  val tagValue: String

)
