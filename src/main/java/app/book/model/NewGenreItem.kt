/*
 * Immutable group record of four required values, keeping snake_case property names.
 */
package app.book.model

data class NewGenreItem(
    val group_id: Int,
    val group_img: String,
    val group_name: String,
    val sort: Int
)
