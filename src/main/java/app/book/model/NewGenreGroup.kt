/*
 * Groups a list of genre items under one title string.
 */
package app.book.model

data class NewGenreGroup(
    val item: List<NewGenreItem>,
    val title: String
)
