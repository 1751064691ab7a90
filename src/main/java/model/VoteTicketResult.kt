package model

/** The outcome of voting tickets for a book; the screen shows it as done. */
class VoteTicketResult
