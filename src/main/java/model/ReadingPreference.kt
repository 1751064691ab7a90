package model

import com.squareup.moshi.Json

/** A genre the user may mark as preferred; selected is 1 when chosen. */
data class ReadingPreference(val id: Int, val name: String, var selected: Int)

data class ReadingPreferences(@Json(name = "list") val items: List<ReadingPreference>)
