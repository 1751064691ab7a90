package model

import app.book.model.Recommend

/** The recommendation sections of one place. */
data class RecommendList(val list: List<Recommend>)
