/*
 * Wraps a list of AccountList entries; equality compares the whole list.
 */
package app.book.model

data class BindAccount(
    val accounts: List<AccountList>
)
