package model

import app.book.model.Recommend

/** Several recommendation lists shown together. */
data class RecommendList(val list: List<Recommend>)
