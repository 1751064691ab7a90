package com.elritix.domain.model

/** A left tab of the ranking screen (a rank type) with the rankings it offers. */
data class RankingTab(
    val rankTypeId: Int,
    val rankTypeTitle: String,
    val rankingSelectList: List<RankingSelect> = emptyList()
)

/** One ranking under a tab; dataType tells the server which list the ranking draws from. */
data class RankingSelect(val rankId: Int, val rankTitle: String, val dataType: Int = 0)
