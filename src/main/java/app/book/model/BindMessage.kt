/*
 * Carries a list of account strings as one immutable value with generated equality.
 */
package app.book.model

data class BindMessage (
  val accounts: List<String>
)
