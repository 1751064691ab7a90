/*
 * Three Int scores, for translation_quality, story_development and story_theme, each 0 when its
 * key is absent.
 */
package com.elritix.data.network.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ScoreModel(
    @Json(name = "translation_quality") val translationQuality: Int = 0,
    @Json(name = "story_development") val storyDevelopment: Int = 0,
    @Json(name = "story_theme") val storyTheme: Int = 0
)
