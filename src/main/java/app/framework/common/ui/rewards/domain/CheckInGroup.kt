package app.framework.common.ui.rewards.domain

import app.book.model.WelfareItem

/**
 * The week of daily check-ins (a day with status 2 is checked in, status 1 is today still open). When ads multiply the check-in
 * reward (multipleTaskPoint > 0), today's check-in once done offers a reward ad (type 1).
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

    /** Today: the day still open, else the last day checked in. */
    val position get() = days.indexOfFirst { it.status == 1 }.takeIf { it >= 0 } ?: (checkedDays - 1).coerceIn(0, days.lastIndex)

    val type get() = if (multipleTaskPoint > 0 && days[position].status == 2) 1 else 0
}
