package model

import app.book.model.BookReward

/** The three biggest givers of gifts to a book. */
data class RewardTopThree(val data: List<BookReward>)
