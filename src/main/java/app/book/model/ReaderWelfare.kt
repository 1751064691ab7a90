/*
 * Immutable pair of a deep link string and an open flag.
 */
package app.book.model

import androidx.annotation.Keep

@Keep
data class ReaderWelfare(
    val deepLink:String,
    val isOpen:Boolean
)
