/*
 * Holds three integer ratings for translation quality, story development and story theme.
 */
package app.book.model

data class ScoreInfo(
    val translationQuality: Int,
    val storyDevelopment: Int,
    val storyTheme: Int,
)
