/*
 * Holds a banner's id, its image and its action url.
 */
package app.book.model

data class Banner(val id: Int, val image: String, val actionUrl: String)
