package model

/** The month tickets the user holds. */
data class TicketBalance(val balance: Int)
