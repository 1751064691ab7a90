package app.book.model

/**
 * Benefit cards split into unused, used and lost lists.
 */
data class BenefitsCardList<T>(
    val unUseList :List<T>,
    val usedList : List<T>,
    val loseList : List<T>
)
