package model

/** The outcome of voting month tickets for a book: tickets given and those left. */
data class VoteTicketResult(
    val voteNum: Int,
    val balance: Int
)
