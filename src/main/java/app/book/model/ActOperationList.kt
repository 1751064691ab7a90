/*
 * Bundles a list of ActOperation values with a total that is kept apart from the list's size and
 * not checked against it.
 */
package app.book.model

import com.elritix.domain.model.ActOperation

data class ActOperationList (
  val list: List<ActOperation>,
  val total: Int
)
