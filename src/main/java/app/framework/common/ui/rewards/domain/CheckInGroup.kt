package app.framework.common.ui.rewards.domain

import app.book.model.WelfareItem

/**
 * The week of daily check-ins (a day with status 2 is checked in). When ads multiply the check-in
 * reward (multipleTaskPoint > 0) the check-in goes through a reward ad (type 1).
 */
data class CheckInGroup(
    val days: List<WelfareItem>,
    val todayPremium: String,
    val tomorrowPremium: String,
    val todayDate: String,
    val isVip: Boolean,
    val multipleTaskPoint: Int,
) {
    val checkedDays get() = days.count { it.status == 2 }

    /** The next day to check in, or the last day once all are done. */
    val position get() = checkedDays.coerceAtMost(days.lastIndex)

    val type get() = if (multipleTaskPoint > 0) 1 else 0
}
