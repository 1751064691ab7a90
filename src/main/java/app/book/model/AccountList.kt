/*
 * Holds one linked account's nick and site as plain strings.
 */
package app.book.model

data class AccountList(
    val nick: String,
    val site: String
)
