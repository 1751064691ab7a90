/*
 * Describes a store category group with its name, cover and app link strings.
 */
package app.book.model

data class StoreCategoryNew(
    val groupId: Int,
    val name: String,
    val cover: String,
    val appLink: String
)
