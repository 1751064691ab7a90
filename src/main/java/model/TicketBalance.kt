package model

/** The user's monthly tickets. */
data class TicketBalance(val balance: Int)
